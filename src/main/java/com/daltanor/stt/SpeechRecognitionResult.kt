/*
 * Sealed states a recognition manager publishes: idle, listening, recognized text, or an error
 * message.
 */
package com.daltanor.stt

sealed class SpeechRecognitionResult {
    object NotListening : SpeechRecognitionResult()
    object Listening : SpeechRecognitionResult()
    data class Success(val text: String) : SpeechRecognitionResult()
    data class Error(val message: String) : SpeechRecognitionResult()
}
