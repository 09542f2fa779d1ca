/*
 * Decodes one equalizer entry from JSON via kotlinx.serialization, mapping snake_case keys onto
 * these properties.
 */
package com.daltanor.audio.cloudmanifest.feature.equalizer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only footstep_values may be missing; it then decodes as an empty list, while any other absent
 * key makes decoding fail.
 */
@Serializable
data class JsonV2EqualizerListItemEntity(
    @SerialName("equalizer_id") val eqId: Int,
    @SerialName("equalizer_category") val catId: Int,
    @SerialName("equalizer_icon") val iconUrl: String,
    @SerialName("equalizer_svg_icon") val iconSvgUrl: String,
    @SerialName("equalizer_name") val names: Map<String, String>,
    @SerialName("band_values") val bandValues: List<Int>,
    @SerialName("footstep_values") val bandFootstepValues: List<Int> = emptyList(),
    @SerialName("band_label_ids") val bandLabelIds: List<JsonV2EqualizerListLabelEntity>,
)
