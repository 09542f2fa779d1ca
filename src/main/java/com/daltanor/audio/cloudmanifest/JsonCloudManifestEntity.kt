/*
 * Holds the decoded cloud manifest JSON, with every property nullable and defaulting to null, so
 * missing keys decode to null instead of failing.
 */
package com.daltanor.audio.cloudmanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonCloudManifestEntity {
    var timestamp: String? = null
    var source: String? = null

    /**
     * Filled from the JSON key "categories"; stays null when the key is absent.
     */
    @SerialName("categories")
    var categoryEntities: List<JsonCategoryEntity>? = null

    @SerialName("devices")
    var deviceEntities: List<JsonDeviceEntity>? = null

    override fun toString(): String {
        return "CloudManifestEntity\n\t(timestamp=$timestamp, \n\tsource=$source, \n\tdevices=$deviceEntities)\n"
    }
}
