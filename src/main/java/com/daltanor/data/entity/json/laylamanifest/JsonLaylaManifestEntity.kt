/*
 * Serializable model of the manifest JSON, holding lists of actions, events and supported entries,
 * the last read from the "layla_t3_supported" key.
 */
package com.daltanor.data.entity.json.laylamanifest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JsonLaylaManifestEntity(
    val actions: List<JsonActionEntity>,
    val events: List<JsonEventEntity>,
    @SerialName("layla_t3_supported")
    val laylaT3Supported: List<JsonSupportedEntity>,
)
