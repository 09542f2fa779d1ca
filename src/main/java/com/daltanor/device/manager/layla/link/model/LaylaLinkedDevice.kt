/*
 * One parsed linked device; profileId is -1 unless given.
 */
package com.daltanor.device.manager.layla.link.model

data class LaylaLinkedDevice(
    val profileId: Int = -1,
    val productType: Int,
    val modelId: Int,
    val editionId: Int,
    val macAddress: String
)
