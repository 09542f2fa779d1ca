/*
 * Holds the loaded device name and its saved local name for display.
 */
package com.daltanor.audio.ui.product.edit

data class RenameDeviceUIState(
    val name: String = "",
    val newName: String = "",
)
