/*
 * Serializable model of one category decoded from JSON, with every field null by default.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonCategoryEntity {
    @SerialName("category_id") var catId: String? = null
    /**
     * Stored as a string and left unparsed here.
     */
    @SerialName("sort_weight") var sortWeight: String? = null
    @SerialName("strings") var stringEntities: List<JsonStringEntity>? = null
}
