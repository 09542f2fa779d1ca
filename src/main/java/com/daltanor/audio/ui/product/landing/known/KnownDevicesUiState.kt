/*
 * Holds an immutable snapshot of the known-devices UI state: supported and unsupported device
 * lists, an optional selected device, dialog and progress flags, and an initialization flag.
 */
package com.daltanor.audio.ui.product.landing.known

/**
 * The defaults give a starting state with empty lists, no device, every dialog hidden, viewType 1
 * and isInitializing true; as a data class, later states can come from copy().
 */
data class KnownDevicesUiState(
    val devices: List<KnownDeviceListItem> = emptyList(),
    val unsupportedDevices: List<UnsupportedDeviceListItem> = emptyList(),
    val viewType: Int = 1,
    val device: KnownDeviceListItem? = null,
    val showAddDeviceDialog: Boolean = false,
    val showSwitchDeviceDialog: Boolean = false,
    val showDeleteDeviceDialog: Boolean = false,
    val showAddDevice: Boolean = false,
    val progress: Boolean = false,
    val useProgressDialog: Boolean = false,
    val hasDfu: Boolean = false,
    val isInitializing: Boolean = true
)
