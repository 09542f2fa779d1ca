/*
 * Serializable wrapper for one optional image link, which is left null when absent on decode.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudImageCache(
    val url: String? = null,
)
