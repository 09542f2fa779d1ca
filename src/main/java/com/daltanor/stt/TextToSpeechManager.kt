/*
 * Wraps the Android TextToSpeech engine behind ITextToSpeechManager. initialize builds the engine,
 * whose asynchronous callback sets the default locale and, only if that works, marks the manager
 * ready and attaches a progress listener. The listener forwards start, finish and error to the
 * speaking-state callback. speak, setPitch and setSpeechRate do nothing until that ready flag is
 * set. cleanup shuts the engine down and clears all state, so initialize must run again before
 * reuse.
 */
package com.daltanor.stt

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale

class TextToSpeechManager(private val context: Context) : ITextToSpeechManager {

    private var textToSpeech: TextToSpeech? = null
    private var isInitialized = false

    private var onSpeakingStateChanged: ((Boolean) -> Unit)? = null

    /**
     * Initialize TextToSpeech engine
     * @param onInitialized Callback with success status
     */
    override fun initialize(onInitialized: (Boolean) -> Unit) {
        textToSpeech = TextToSpeech(context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                val result = textToSpeech?.setLanguage(Locale.getDefault())

                // Only missing data or an unsupported language count as failure; any other
                // setLanguage result leaves the engine ready.
                isInitialized = result != TextToSpeech.LANG_MISSING_DATA &&
                        result != TextToSpeech.LANG_NOT_SUPPORTED

                if (isInitialized) {
                    setupProgressListener()
                    Log.d(TAG, "TextToSpeech initialized successfully")
                } else {
                    Log.e(TAG, "Language not supported or missing data")
                }

                onInitialized(isInitialized)
            } else {
                Log.e(TAG, "TextToSpeech initialization failed")
                onInitialized(false)
            }
        }
    }

    /**
     * Set up listener for speech progress
     */
    private fun setupProgressListener() {
        // Each handler reads onSpeakingStateChanged when the event fires, so the callback may be
        // set before or after initialize.
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                onSpeakingStateChanged?.invoke(true)
                Log.d(TAG, "TTS started speaking")
            }

            override fun onDone(utteranceId: String?) {
                onSpeakingStateChanged?.invoke(false)
                Log.d(TAG, "TTS finished speaking")
            }

            override fun onError(utteranceId: String?) {
                onSpeakingStateChanged?.invoke(false)
                Log.e(TAG, "TTS error occurred")
            }
        })
    }

    /**
     * Set callback for speaking state changes
     */
    override fun setOnSpeakingStateChanged(callback: (Boolean) -> Unit) {
        onSpeakingStateChanged = callback
    }

    /**
     * Speak the given text
     */
    override fun speak(text: String) {
        // Calls made before the init callback has succeeded, or after cleanup, are dropped with
        // only a warning.
        if (!isInitialized || textToSpeech == null) {
            Log.w(TAG, "TextToSpeech not initialized")
            return
        }

        if (text.isBlank()) {
            Log.w(TAG, "Cannot speak empty text")
            return
        }

        // Passing an utterance ID is what makes the engine report progress for this text to the
        // listener.
        val params = Bundle().apply {
            putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UTTERANCE_ID)
        }

        // QUEUE_FLUSH discards whatever is playing or queued, so each call replaces earlier
        // speech; every utterance shares the same ID.
        textToSpeech?.speak(
            text,
            TextToSpeech.QUEUE_FLUSH,
            params,
            UTTERANCE_ID
        )
    }

    /**
     * Stop current speech and clear queue
     */
    override fun stop() {
        textToSpeech?.stop()
        // The listener has no onStop override, so state false is reported here directly, even if
        // nothing was speaking.
        onSpeakingStateChanged?.invoke(false)
    }

    /**
     * Check if currently speaking
     */
    fun isSpeaking(): Boolean {
        return textToSpeech?.isSpeaking ?: false
    }

    /**
     * Set speech pitch (clamped to 0.5 to 2.0)
     */
    fun setPitch(pitch: Float) {
        if (isInitialized) {
            // Out-of-range values are clamped: 5.0 becomes 2.0. Calls made before init are ignored
            // and are not remembered.
            textToSpeech?.setPitch(pitch.coerceIn(0.5f, 2.0f))
        }
    }

    /**
     * Set speech rate (clamped to 0.1 to 3.0)
     */
    fun setSpeechRate(rate: Float) {
        if (isInitialized) {
            textToSpeech?.setSpeechRate(rate.coerceIn(0.1f, 3.0f))
        }
    }

    /**
     * Release TextToSpeech resources
     */
    override fun cleanup() {
        textToSpeech?.stop()
        // Clearing the field and flag makes later speak calls return early.
        textToSpeech?.shutdown()
        textToSpeech = null
        isInitialized = false
        onSpeakingStateChanged = null
    }


    companion object {
        private const val TAG = "TextToSpeechManager"
        private const val UTTERANCE_ID = "tts_utterance"
    }
}
