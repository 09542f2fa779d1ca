/*
 * Lists the actions the DFU screen sends to its view model.
 */
package com.daltanor.audio.ui.product.dfu

sealed class DfuAction {

    data object InstallFirmware : DfuAction()

    data class ShowError(val show: Boolean = false) : DfuAction()

    data object Close : DfuAction()

}
