package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

/**
 * The cloud whitelist as it is kept in the JSON cache table.
 */
@Serializable
data class CloudWhiteListCache(
    val lastUpdatedTs: Int? = null,
    val realmDeviceListEntity: List<CloudWhiteListDeviceCache> = listOf()
)
