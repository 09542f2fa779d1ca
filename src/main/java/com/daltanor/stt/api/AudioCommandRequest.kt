/*
 * Serializable request holding a prompt and a device_id with a default.
 */
package com.daltanor.stt.api

import kotlinx.serialization.Serializable

@Serializable
data class AudioCommandRequest(
    val prompt: String,
    val device_id: String = "valkyrie_t1"
)
