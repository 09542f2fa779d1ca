/*
 * A linked device joined with its manifest names and image; deviceId is the mapper's 1-based
 * running count.
 */
package com.daltanor.device.manager.layla.link.model

data class LaylaLinkedDeviceInfo(
    val deviceId: Int,
    val deviceName: Map<String, String>,
    val editionName: Map<String, String>,
    val image: String,
    val productType: Int,
    val modelId: Int,
    val editionId: Int,
    val profileId: Int,
    val macAddress: String
)
