/*
 * Sealed set of intents for the scan list screen, so a when over them can cover every case.
 */
package com.daltanor.audio.ui.product.scan.list

import com.daltanor.audio.ui.components.list.ItemWidget

sealed class ScanListAction {
    data class Connect(val itemId: Int) : ScanListAction()
    data object DismissErrorDialog : ScanListAction()

    data object ScanDevice : ScanListAction()
    data object CancelScan : ScanListAction()

    data object GoBack : ScanListAction()
    data object ShowProductList : ScanListAction()
    data object ShowSettings : ScanListAction()

    /**
     * Wraps another action with the item widget that raised it; id defaults to -1 and userAction
     * to false.
     */
    data class Widget(
        val id: Int = -1,
        val action: ScanListAction,
        val widget: ItemWidget,
        val userAction: Boolean = false,
    ) : ScanListAction()

    data class ShowErrorDialog(val device: ScanListDeviceRow? = null) : ScanListAction()
}
