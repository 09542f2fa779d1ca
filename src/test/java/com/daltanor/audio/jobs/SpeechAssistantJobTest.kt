package com.daltanor.audio.jobs

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.common.domain.model.DeviceManagerKey
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/**
 * The speech assistant from the app's start: the known AI headset's dashboard, its top-bar action, a spoken command;
 * a command whose write failed, said again, reaches the headset.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SpeechAssistantJobTest {
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private val run = KnownHeadset(compose, deviceKey = "blackshark_v3t1_pc", managerKey = DeviceManagerKey.BLACKSHARK_V3T1_PC)

    @After fun close() = run.close()

    /** The headset's dashboard with a recognizer, the microphone granted and a voice that answers; the assistant's card open. */
    private fun assistant(): ShadowTextToSpeech {
        val recognizer = ComponentName("com.example.recognizer", "com.example.recognizer.RecognizerService")
        shadowOf(run.app.packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(run.app.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(run.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        run.dashboard()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        run.click("Speech Recognition")
        return engine
    }

    /** The user says [prompt] and sends what the card heard. */
    private fun say(prompt: String) {
        run.click("Start listening")
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(prompt))
        })
        run.until { run.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == prompt } }
        run.click("Send")
    }

    @Test
    fun `speech assistant`() {
        val engine = assistant()
        say("turn on gaming mode")

        run.waitFor("Gaming mode is on.")
        assertEquals("Gaming mode is on.", run.until { engine.lastSpokenText })
        assertEquals(listOf<Byte>(0, 1), run.until { run.headset.setting(0x18, 0x09) }.toList())
    }

    @Test
    fun `noise cancelling said again after its write failed`() {
        // the headset is in ambient mode (80)
        run.headset.putSetting(0x18, 0x06, byteArrayOf(0, 80, 0))
        assistant()

        // the link refuses the write (each write fails, the link kept): a second on, the headset is still in ambient mode
        run.link.failWrites = true
        say("turn off noise cancelling")
        run.waitFor("Noise cancelling is off.")
        val second = System.nanoTime() + 1_000_000_000
        run.until { true.takeIf { System.nanoTime() > second } }
        run.link.failWrites = false
        assertEquals(listOf<Byte>(0, 80, 0), run.headset.setting(0x18, 0x06)?.toList())

        // the user says it again: the app sends it anew, as the headset never took it, and the headset turns it off
        say("turn off noise cancelling")
        assertEquals(listOf<Byte>(0, 0, 0), run.until { run.headset.setting(0x18, 0x06)?.takeIf { it[1].toInt() == 0 } }.toList())
    }

    @Test
    fun `microphone granted in the system settings`() {
        // the microphone is denied: the card offers the app's settings page in place of the input field
        run.dashboard()
        run.click("Speech Recognition")
        run.click("PERMISSION OPEN SETTINGS")
        // the user grants it there and comes back to the app
        shadowOf(run.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        run.main.pause().resume()
        run.waitFor("Start listening")
    }
}
