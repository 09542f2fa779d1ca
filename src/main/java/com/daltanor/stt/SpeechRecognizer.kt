/*
 * Callback-based speech engine contract: a session reports through its result or error callback.
 */
package com.daltanor.stt

interface SpeechRecognizer {
    fun isAvailable(): Boolean
    fun startListening(onResult: (String) -> Unit, onError: (String) -> Unit)
    fun stopListening()
    fun cleanup()
}
