package com.daltanor.stt

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechRecognitionManagerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun platformRecognizer() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun `no match, an error and 4 s without speech each end a session as the manager reports them`() {
        val service = ComponentName("com.example.recognizer", "com.example.recognizer.RecognizerService")
        shadowOf(context.packageManager).addServiceIfNotPresent(service)
        shadowOf(context.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        val manager = SpeechRecognitionManager(context)

        manager.startListening()
        assertTrue(manager.isListening())
        platformRecognizer().triggerOnError(android.speech.SpeechRecognizer.ERROR_NO_MATCH)
        assertEquals(SpeechRecognitionResult.Success(""), manager.recognitionState.value)
        idle(100)
        assertEquals(SpeechRecognitionResult.NotListening, manager.recognitionState.value)

        manager.startListening()
        platformRecognizer().triggerOnError(android.speech.SpeechRecognizer.ERROR_NETWORK)
        assertEquals(SpeechRecognitionResult.Error("Network error"), manager.recognitionState.value)
        idle(999)
        assertEquals(SpeechRecognitionResult.Error("Network error"), manager.recognitionState.value)
        idle(1)
        assertEquals(SpeechRecognitionResult.NotListening, manager.recognitionState.value)

        manager.startListening()
        platformRecognizer().triggerOnReadyForSpeech(Bundle())
        idle(3000)
        platformRecognizer().triggerOnPartialResults(Bundle())
        idle(3999)
        assertTrue(manager.isListening())
        idle(1)
        assertEquals(SpeechRecognitionResult.Success(""), manager.recognitionState.value)
    }
}
