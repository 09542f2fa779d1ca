/*
 * Serializable remap state: a device info list, empty by default, and a progress flag, false by
 * default.
 */
package com.daltanor.device.manager.layla.remap.model

import kotlinx.serialization.Serializable

@Serializable
data class LaylaRemapState(
    val remapList: List<LaylaRemapDeviceInfo> = emptyList(),
    val showProgress: Boolean = false,
)
