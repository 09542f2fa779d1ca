package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

/**
 * One whitelist entry as it is kept in the JSON cache table.
 */
@Serializable
data class CloudWhiteListDeviceCache(
    val deviceKey: String? = null,
    val lastUpdated: Int? = null,
    val minAppVersion: Int? = null
)
