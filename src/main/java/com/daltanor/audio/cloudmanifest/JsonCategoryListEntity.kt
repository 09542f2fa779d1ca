/*
 * Wraps the JSON "categories" array as a nullable list of category models.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonCategoryListEntity {
    @SerialName("categories") var categoryEntities: List<JsonCategoryEntity>? = null
}
