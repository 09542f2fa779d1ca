/*
 * A closed set of sheet actions: two carry no data, one carries an id, and one adds a band index
 * and value.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2

/**
 * Being sealed lets a when over these actions be exhaustive without an else branch.
 */
sealed class V2MicEqCustomiseSheetAction {

    data object BackPreviousScreen : V2MicEqCustomiseSheetAction()

    data object RefreshContent  : V2MicEqCustomiseSheetAction()

    data class Reset(
        val id: Int
    ) : V2MicEqCustomiseSheetAction()

    data class SetBandValue(
        val id: Int,
        val index: Int,
        val value: Int
    ) : V2MicEqCustomiseSheetAction()

}
