/*
 * Lists the pair screen's user actions as a sealed set, so a when over PairAction can cover every
 * case without else.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideItem

sealed class PairAction {
    data object Connect : PairAction()
    data object CancelConnect : PairAction()
    data class ShowPairGuideDialog(
        val guideType: PairGuideType = PairGuideType.Unsupported,
        val show: Boolean = false
    ) : PairAction()
    /**
     * Unlike ShowPairGuideDialog, show defaults to true here, so an action built with no arguments
     * opens the dialog.
     */
    data class LaylaPairGuideDialog(
        val item: LaylaPairGuideItem = LaylaPairGuideItem(),
        val show: Boolean = true
    ) : PairAction()
    data class LaylaPairGuideMenuDialog(
        val show: Boolean = true
    ) : PairAction()
    data class LaylaCommandModeInfo(
        val index: Int = -1,
        val showDialog: Boolean = false
    ) : PairAction()
    data object ShowKnownDevices : PairAction()
    data object ShowSettings : PairAction()
}
