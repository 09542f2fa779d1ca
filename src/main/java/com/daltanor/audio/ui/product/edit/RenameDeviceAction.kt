/*
 * Lists the three actions the rename screen sends to its view model's processAction.
 */
package com.daltanor.audio.ui.product.edit

sealed class RenameDeviceAction {
    data object SaveChanges: RenameDeviceAction()
    data class CacheDeviceName(val name: String): RenameDeviceAction()
    data object BackPreviousScreen: RenameDeviceAction()
}
