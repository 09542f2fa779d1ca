package com.daltanor.stt

import android.app.Application
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextToSpeechManagerTest {

    /** The platform engine reports that it has started, as it does once bound. */
    private fun engineStarts() =
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)

    @Test
    fun `speaks only once the engine has started with the device language, and never blank text`() {
        val manager = TextToSpeechManager(ApplicationProvider.getApplicationContext<Application>())
        var started: Boolean? = null

        manager.initialize { started = it }
        engineStarts()
        assertEquals(false, started)
        manager.speak("Noise cancelling is on")
        assertNull(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)

        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        manager.initialize { started = it }
        engineStarts()
        assertEquals(true, started)
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        manager.speak("  ")
        assertNull(engine.lastSpokenText)
        manager.speak("Noise cancelling is on")
        assertEquals("Noise cancelling is on", engine.lastSpokenText)
    }
}
