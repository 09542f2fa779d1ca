/*
 * Single equalizer label with a numeric id, SVG and PNG icon URLs, and names read from
 * "label_name" as a string-to-string map.
 */
package com.daltanor.audio.cloudmanifest.feature.equalizer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JsonV2EqualizerLabelItemEntity(
    @SerialName("id") val id: Int,
    @SerialName("icon_svg_url") val iconSvgUrl: String,
    @SerialName("icon_png_url") val iconPngUrl: String,

    @SerialName("label_name") val names: Map<String, String>
)
