package com.daltanor.stt.api

import kotlinx.serialization.Serializable

/**
 * The assistant's reply to a prompt: the answer to show and speak, and the device commands it
 * implies.
 */
@Serializable
data class AudioCommandResponse(
    val answer: String,
    val commands: List<AudioCommand>
)
