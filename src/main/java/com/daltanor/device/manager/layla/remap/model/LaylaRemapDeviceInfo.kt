/*
 * A serializable device record holding a name map, a mutable supported-action list, a
 * default-settings flag and four identifiers.
 */
package com.daltanor.device.manager.layla.remap.model

import kotlinx.serialization.Serializable

@Serializable
data class LaylaRemapDeviceInfo(
    val deviceName: Map<String, String>,
    val profileId: Int,
    val supportedActions: MutableList<SupportedAction>,
    val isUsingDefaultSettings: Boolean,
    val productType: Int,
    val modelId: Int,
    val editionId: Int
)
