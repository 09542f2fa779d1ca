/*
 * Holds one default mapping decoded by kotlinx.serialization; all seven string fields lack
 * defaults, so each JSON key must be present.
 */
package com.daltanor.data.entity.json.laylamanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JsonDefaultMappingEntity(
    val id: String,
    val press1: String,
    val press2: String,
    val press3: String,
    val hold:String,
    @SerialName("hold_rotate")
    val holdRotate:String,
    @SerialName("press_source")val pressSource:String,
)
