/*
 * Holds one nullable string read from the JSON key manifest_url, which stays null when the key is
 * absent.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonFirmwareEntity {
    @SerialName("manifest_url")
    var manifestUrl: String? = null

    override fun toString(): String {
        return "FirmwareEntity\n\t(manifestUrl=$manifestUrl)\n"
    }
}
