/*
 * Models a serializable equalizer list with a version, timestamp, two integer identifiers and
 * items.
 */
package com.daltanor.audio.cloudmanifest.feature.equalizer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastUpdated maps to the JSON key last_updated_ts; other fields use their property names.
 */
@Serializable
data class JsonV2EqualizerListEntity(
    val version: String,
    @SerialName("last_updated_ts") val lastUpdated: Long,
    val pid : Int,
    val eid: Int,
    val equalizers: List<JsonV2EqualizerListItemEntity>,
)
