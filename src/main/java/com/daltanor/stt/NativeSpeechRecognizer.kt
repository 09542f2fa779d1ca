/*
 * Wraps the platform SpeechRecognizer behind a two-callback interface and adds an inactivity
 * timeout. startListening stores the callbacks, creates a fresh platform recognizer and registers
 * a listener whose events drive a 4000 ms timer on the main thread. Ready starts the timer, speech
 * onset and partial results restart it, and end of speech, results and errors cancel it. No-match
 * and speech-timeout errors, like a timer expiry, are reported as an empty result rather than an
 * error. cleanup destroys the platform recognizer and drops both callbacks.
 */
package com.daltanor.stt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeSpeechRecognizer(private val context: Context) : SpeechRecognizer {
    private var speechRecognizer: android.speech.SpeechRecognizer? = null
    private var onResultCallback: ((String) -> Unit)? = null
    private var onErrorCallback: ((String) -> Unit)? = null
    /**
     * Timer coroutines run on the main thread, and timeoutJob holds the single pending timer so
     * that each restart can cancel the previous one.
     */
    private val timeoutScope = CoroutineScope(Dispatchers.Main + Job())
    private var timeoutJob: Job? = null
    
    companion object {
        private const val RECORDING_TIMEOUT_MS = 4000L
    }

    override fun isAvailable(): Boolean {
        return android.speech.SpeechRecognizer.isRecognitionAvailable(context)
    }

    // Stops listening and reports an empty result if nothing arrives before the timeout
    private fun startTimeout() {
        timeoutJob?.cancel()
        timeoutJob = timeoutScope.launch {
            delay(RECORDING_TIMEOUT_MS)
            // The callbacks are cleared before cancelling, so a listener event arriving afterwards
            // finds nothing to invoke and the session reports only once.
            val callback = onResultCallback
            onResultCallback = null
            onErrorCallback = null
            speechRecognizer?.cancel()
            callback?.invoke("")
        }
    }

    private fun resetTimeout() {
        timeoutJob?.cancel()
        startTimeout()
    }

    override fun startListening(onResult: (String) -> Unit, onError: (String) -> Unit) {
        onResultCallback = onResult
        onErrorCallback = onError

        timeoutJob?.cancel()

        speechRecognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context)
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                startTimeout()
            }

            override fun onBeginningOfSpeech() {
                // Restarting here and on partial results means only 4000 ms without new speech
                // ends the session; for example, speech onset at 3 s moves expiry from 4 s to 7 s.
                resetTimeout()
            }

            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {
                // After end of speech no timer runs, so the wait for onResults or onError has no
                // limit here.
                timeoutJob?.cancel()
            }

            override fun onError(error: Int) {
                timeoutJob?.cancel()
                when (error) {
                    android.speech.SpeechRecognizer.ERROR_NO_MATCH,
                    android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                        // Silence and no-match count as an empty successful result, not an error.
                        onResultCallback?.invoke("")
                    }
                    else -> {
                        val errorMessage = when (error) {
                            android.speech.SpeechRecognizer.ERROR_AUDIO -> "Audio recording error"
                            android.speech.SpeechRecognizer.ERROR_CLIENT -> "Client side error"
                            android.speech.SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Insufficient permissions"
                            android.speech.SpeechRecognizer.ERROR_NETWORK -> "Network error"
                            android.speech.SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout"
                            android.speech.SpeechRecognizer.ERROR_SERVER -> "Server error"
                            android.speech.SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "RecognitionService busy"
                            else -> "Unknown error: $error"
                        }
                        onErrorCallback?.invoke(errorMessage)
                    }
                }
            }

            override fun onResults(results: Bundle?) {
                timeoutJob?.cancel()
                // A null bundle or an empty match list yields an empty string; otherwise the first
                // candidate is used.
                val matches = results?.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION)
                val recognizedText = matches?.firstOrNull() ?: ""
                onResultCallback?.invoke(recognizedText)
            }

            override fun onPartialResults(partialResults: Bundle?) {
                resetTimeout()
            }

            override fun onEvent(eventType: Int, params: Bundle?) {}
        })

        val intent = Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL, android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            // Partial results must be enabled, since onPartialResults is what keeps extending the
            // timer during long utterances.
            putExtra(android.speech.RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }
        
        speechRecognizer?.startListening(intent)
    }

    override fun stopListening() {
        timeoutJob?.cancel()
        // The callbacks stay set, so a final result the engine still delivers reaches the caller.
        speechRecognizer?.stopListening()
    }

    override fun cleanup() {
        timeoutJob?.cancel()
        speechRecognizer?.destroy()
        speechRecognizer = null
        onResultCallback = null
        onErrorCallback = null
    }
}
