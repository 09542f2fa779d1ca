/*
 * Immutable device name and connection flag, defaulting to empty and disconnected.
 */
package com.daltanor.audio.ui.model

data class AddDeviceUIModel(
    val deviceName: String = "",
    val isDeviceConnected: Boolean = false
)
