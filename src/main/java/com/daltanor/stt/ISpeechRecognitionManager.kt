/*
 * Contract for a recognizer front end that publishes its session state as a StateFlow.
 */
package com.daltanor.stt

import kotlinx.coroutines.flow.StateFlow

interface ISpeechRecognitionManager {
    fun startListening()
    fun stopListening()
    fun isListening(): Boolean
    fun cleanup()
    val recognitionState: StateFlow<SpeechRecognitionResult>
}
