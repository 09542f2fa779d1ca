/*
 * Lists the user intents that ScanScreen sends to the view model's processAction, each a singleton
 * with no payload.
 */
package com.daltanor.audio.ui.product.scan.scan

sealed class ScanAction {
    data object ShowSearchList : ScanAction()
    data object CancelSearch : ScanAction()
    data object Search : ScanAction()
    data object GoBack : ScanAction()
    data object ShowProductList : ScanAction()
    data object ShowSettings : ScanAction()
}
