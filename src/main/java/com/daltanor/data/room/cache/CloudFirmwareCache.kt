/*
 * Serializable holder of an optional firmware version and its link, each left null when absent on
 * decode.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudFirmwareCache(
    val version: String? = null,
    val url: String? = null,
)
