/*
 * Closed set of user actions for the equalizer customise sheet, so a handler can match every case
 * exhaustively with when.
 */
package com.daltanor.audio.ui.product.equalizer.v2.sheet

sealed class V2EqCustomiseSheetAction {
    data object RefreshContent : V2EqCustomiseSheetAction()
    data object DismissSheet : V2EqCustomiseSheetAction()
    data object BackPreviousScreen : V2EqCustomiseSheetAction()
    data object Reset : V2EqCustomiseSheetAction()
    data object BandValuesEnabledWithTenClicks : V2EqCustomiseSheetAction()
    /**
     * show defaults to true, so ShowBandLabel() with no argument asks for the labels to be shown.
     */
    data class ShowBandLabel(val show: Boolean = true) : V2EqCustomiseSheetAction()
    data class SetBandValue(val index: Int, val value: Int, val changeFinished: Boolean) : V2EqCustomiseSheetAction()
    data class SetPreset(val pid: Int) : V2EqCustomiseSheetAction()
}
