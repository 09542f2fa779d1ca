package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One equalizer preset of a device in the custom equalizer list, with its band values.
 */
@Serializable
class JsonCustomEqualizerEntity {
    @SerialName("id") var id: Int? = null
    @SerialName("name") var name: String? = null
    @SerialName("default_values") var defaultValues: List<Int>? = null
}
