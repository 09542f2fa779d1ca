/*
 * Serializable wrapper pairing a nullable Int lastUpdatedTs with a list of device entries that
 * defaults to empty.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudUnsupportedDevicesCache(
    val lastUpdatedTs: Int? = null,
    val realmUnsupportedDeviceListEntity: List<CloudUnsupportedDeviceCache> = listOf()
)
