/*
 * Serializable wrapper holding CloudCategoryCache entries; a missing list decodes as empty.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudCategoryListCache(
    val categoryEntities: List<CloudCategoryCache> = listOf()
)
