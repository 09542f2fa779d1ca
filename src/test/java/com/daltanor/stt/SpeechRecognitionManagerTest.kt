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
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.io.File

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

    /** Copies an asset folder (Robolectric lists the files under it, sub-folders included). */
    private fun copyAssets(from: String, to: File) {
        for (name in context.assets.list(from).orEmpty()) {
            File(to, name).parentFile!!.mkdirs()
            context.assets.open("$from/$name").use { input -> File(to, name).outputStream().use { input.copyTo(it) } }
        }
    }

    private fun awaitEnd(manager: SpeechRecognitionManager): SpeechRecognitionResult {
        val deadline = System.currentTimeMillis() + 30_000
        while (manager.isListening() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return manager.recognitionState.value
    }

    @Test
    fun `without a platform recognizer, Vosk hears the spoken command once its model is in place`() {
        // Vosk's native library is built for x86_64 only
        assumeTrue(System.getProperty("os.arch") in setOf("amd64", "x86_64"))
        shadowOf(context).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val wav = javaClass.getResourceAsStream("turn-on-noise-cancelling.wav")!!.readBytes()
        val speech = java.nio.ByteBuffer.wrap(wav, 44, wav.size - 44).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                audioData.fill(0, offsetInShorts, offsetInShorts + sizeInShorts)
                speech.get(audioData, offsetInShorts, minOf(sizeInShorts, speech.remaining()))
                return sizeInShorts
            }
        })
        val manager = SpeechRecognitionManager(context)

        manager.startListening()
        assertEquals(SpeechRecognitionResult.Error("Vosk model files missing in assets/model-small-cn directory"), awaitEnd(manager))

        // the small model that a served package ships (English), where the recognizer keeps its copy
        copyAssets("model-en-us", File(context.filesDir, "vosk-model"))
        idle(1000)
        manager.startListening()
        assertEquals(SpeechRecognitionResult.Success("turn on noise cancelling"), awaitEnd(manager))
    }
}
