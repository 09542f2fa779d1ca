/*
 * Serializable device entry whose names default to null, while its two nullable support flags
 * default to false.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudUnsupportedDeviceCache(
    val marketingName: String? = null,
    val bluetoothName: String? = null,
    val synapseSupported: Boolean? = false,
    val xboxSupported: Boolean? = false
)
