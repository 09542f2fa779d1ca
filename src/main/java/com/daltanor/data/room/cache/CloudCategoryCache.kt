/*
 * Serializable category record; absent fields decode to null or an empty CloudStringCache list.
 */
package com.daltanor.data.room.cache

import kotlinx.serialization.Serializable

@Serializable
data class CloudCategoryCache(
    val catId: String? = null,
    val sortWeight: String? = null,
    val stringEntities: List<CloudStringCache> = listOf()
)
