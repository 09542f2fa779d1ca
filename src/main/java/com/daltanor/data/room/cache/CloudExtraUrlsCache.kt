/*
 * Serializable holder of optional support and product links; a key missing on decode leaves that
 * field null.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudExtraUrlsCache(
    val supportUrl: String? = null,
    val productUrl: String? = null,
)
