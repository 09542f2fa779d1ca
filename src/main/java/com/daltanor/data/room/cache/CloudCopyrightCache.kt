package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes.
 */
@Serializable
data class CloudCopyrightCache(
    val text: String? = null,
    val url: String? = null,
)
