/*
 * Versioned list of equalizer labels; labels may be JSON null, but having no default it must still
 * be present.
 */
package com.daltanor.audio.cloudmanifest.feature.equalizer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JsonV2EqualizerLabelEntity(
    @SerialName("version") val version: String,
    @SerialName("last_updated_ts") val lastUpdated: Long,
    @SerialName("labels") val labels: List<JsonV2EqualizerLabelItemEntity>?
)
