/*
 * Serializable model of a custom-equalizer list whose fields all default to null when their JSON
 * keys are missing.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CustomEqualizerListEntity {
    @SerialName("version") var version: String? = null
    @SerialName("update_datetime") var updateDatetime: Long? = null
    @SerialName("devices") var devices: List<JsonCustomEqualizerDeviceEntity>? = null
}
