package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One device of the custom equalizer list: its id, name and equalizer presets.
 */
@Serializable
class JsonCustomEqualizerDeviceEntity {
    @SerialName("cid") var cid: Int? = null
    @SerialName("name") var name: String? = null
    @SerialName("eq") var eq: List<JsonCustomEqualizerEntity>? = null
}
