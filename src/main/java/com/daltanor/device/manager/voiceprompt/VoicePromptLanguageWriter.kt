/*
 * Contract for sending a language, identified by an integer id, to the device.
 */
package com.daltanor.device.manager.voiceprompt

interface VoicePromptLanguageWriter {
    suspend fun setVoicePrompt(voicePromptLanguageId: Int)
}
