/*
 * Contract for a text-to-speech engine with asynchronous initialization and a speaking-state
 * callback.
 */
package com.daltanor.stt

interface ITextToSpeechManager {
    fun initialize(onInitialized: (success: Boolean) -> Unit = {})
    fun speak(text: String)
    fun stop()
    fun cleanup()
    fun setOnSpeakingStateChanged(callback: (isSpeaking: Boolean) -> Unit)
}
