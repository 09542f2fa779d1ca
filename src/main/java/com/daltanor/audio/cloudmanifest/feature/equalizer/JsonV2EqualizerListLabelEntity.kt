/*
 * Decodes one band-label entry: a required label_id and a required list of band_index integers.
 */
package com.daltanor.audio.cloudmanifest.feature.equalizer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JsonV2EqualizerListLabelEntity(
    @SerialName("label_id") val labelId: Int,
    @SerialName("band_index") val bandIndex: List<Int>
)
