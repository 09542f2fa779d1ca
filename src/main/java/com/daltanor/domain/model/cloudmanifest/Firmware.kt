/*
 * Serializable wrapper around one required string, the firmware update manifest URL.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
data class Firmware(
    val firmwareUpdateManifestUrl: String
)
