/*
 * Serializable equalizer label set for a device; the defaults let absent fields decode as empty or
 * zero.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
data class CloudV2EqualizerLabel(
    var version: String = "",
    var lastUpdated: Long = 0,
    var deviceId: String = "",
    var labels: List<CloudV2EqualizerLabelItem> = emptyList(),
)
