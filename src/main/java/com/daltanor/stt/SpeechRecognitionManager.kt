/*
 * Picks a recognition engine for each session and turns its callbacks into a StateFlow of
 * SpeechRecognitionResult. startListening builds a new engine and publishes Listening. On a result
 * or an error it publishes Success or Error, releases the engine and schedules a return to
 * NotListening. stopListening and cleanup release any current engine and publish NotListening at
 * once.
 */
package com.daltanor.stt

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SpeechRecognitionManager(private val context: Context) : ISpeechRecognitionManager {
    private var currentRecognizer: SpeechRecognizer? = null
    
    private val _recognitionState = MutableStateFlow<SpeechRecognitionResult>(SpeechRecognitionResult.NotListening)
    override val recognitionState: StateFlow<SpeechRecognitionResult> = _recognitionState.asStateFlow()

    private fun getAvailableRecognizer(): SpeechRecognizer {
        // A new native wrapper is built on every call; when the platform reports no recognition
        // service, VoskSpeechRecognizer is used instead.
        val nativeRecognizer = NativeSpeechRecognizer(context)
        return if (nativeRecognizer.isAvailable()) {
            nativeRecognizer
        } else {
            VoskSpeechRecognizer(context)
        }
    }

    override fun startListening() {
        currentRecognizer = getAvailableRecognizer().also { recognizer ->
            _recognitionState.value = SpeechRecognitionResult.Listening
            recognizer.startListening(
                onResult = { text ->
                    _recognitionState.value = SpeechRecognitionResult.Success(text)
                    // Clean up and reset the recognizer after processing result
                    currentRecognizer?.cleanup()
                    currentRecognizer = null
                    // Reset to NotListening state after a short delay
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(100)
                        // The check skips the reset if the state changed during the 100 ms, for
                        // example when a new session has already set Listening; the pause also
                        // lets collectors of the conflating StateFlow see Success before it is
                        // replaced.
                        if (_recognitionState.value is SpeechRecognitionResult.Success) {
                            _recognitionState.value = SpeechRecognitionResult.NotListening
                        }
                    }
                },
                onError = { error ->
                    _recognitionState.value = SpeechRecognitionResult.Error(error)
                    // Clean up and reset the recognizer after error
                    currentRecognizer?.cleanup()
                    currentRecognizer = null
                    // Reset to NotListening state after a short delay
                    CoroutineScope(Dispatchers.Main).launch {
                        // Errors stay visible ten times longer than successes, 1000 ms, under the
                        // same guard against overwriting a newer state.
                        delay(1000)
                        if (_recognitionState.value is SpeechRecognitionResult.Error) {
                            _recognitionState.value = SpeechRecognitionResult.NotListening
                        }
                    }
                }
            )
        }
    }

    override fun stopListening() {
        currentRecognizer?.let { recognizer ->
            recognizer.stopListening()
            recognizer.cleanup()
        }
        currentRecognizer = null
        _recognitionState.value = SpeechRecognitionResult.NotListening
    }

    override fun isListening(): Boolean {
        // Success, Error and NotListening all count as not listening, so this turns false as soon
        // as a result is published.
        return _recognitionState.value is SpeechRecognitionResult.Listening
    }

    override fun cleanup() {
        currentRecognizer?.cleanup()
        currentRecognizer = null
        _recognitionState.value = SpeechRecognitionResult.NotListening
    }
}
