package com.daltanor.audio.ui

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.speech.RecognitionService
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.data.network.RetryInterceptor
import com.daltanor.device.manager.AIDeviceManager
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.di.NetworkModule
import com.daltanor.stt.SpeechRecognitionManager
import com.daltanor.stt.TextToSpeechManager
import com.daltanor.stt.api.AudioCommand
import com.daltanor.stt.repository.AudioCommandRepository
import com.daltanor.stt.security.ApiKeyManager
import dagger.Lazy
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltanor.audio.ui.components.SpeechRecognitionCard
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechRecognitionViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    /** Runs the main looper (its clock too) until done, as the app's main thread would. */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    private val sent = mutableListOf<AudioCommand>()

    /**
     * The view model as the app's component builds it, with an AI headset as the current device.
     * Draft (run once against local stand-ins of the two missing classes): when DeviceManagerFactory
     * is in the build, the current device is the factory-made BlackShark V3 T1 manager on the
     * stand-in headset (HeadsetGattLink), and the test reads the commands from the headset's state.
     */
    private fun viewModel(): SpeechRecognitionViewModel {
        val headset = object : AIDeviceManager {
            override fun getCurrentSettings() = ""
            override fun sendAICommands(commands: List<AudioCommand>) { sent += commands }
        }
        val network = NetworkModule()
        val client = network.provideOkHttpClient(network.provideOkHttpClientBuilder(RetryInterceptor(), RegionalUrlProvider(context)))
        val builder = network.provideRetrofitBuilderWithAPIKey(client, ApiKeyManager().apply { initializeApiKey() }, network.provideConverterFactory(network.provideJson()))
        val repository = AudioCommandRepository(network.provideAudioCommandService(builder, "prod"))
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        return SpeechRecognitionViewModel(
            CommonParams(Lazy { DeviceManagerFactory(headset) }, Lazy { error("unused") }, Lazy { CoroutineScopes() }, Lazy { error("unused") }),
            SpeechRecognitionManager(context).let { Lazy { it } }, TextToSpeechManager(context).let { Lazy { it } }, Lazy { repository }
        ).also { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS) }
    }

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun `from the card, a spoken command is sent, its answer shown and spoken, and its device commands handed on`() {
        val server = CloudServer().start()
        System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, server.baseUrl)
        val service = ComponentName("com.example.recognizer", "com.example.recognizer.RecognizerService")
        shadowOf(context.packageManager).addServiceIfNotPresent(service)
        shadowOf(context.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(context).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val viewModel = viewModel()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        compose.setContent { SpeechRecognitionCard(viewModel = viewModel, onHide = {}) }

        compose.onNodeWithContentDescription("Start listening").performClick()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("turn off noise cancelling"))
        })
        compose.waitUntil { viewModel.uiState.value.inputText.isNotEmpty() }
        compose.onNodeWithText("turn off noise cancelling").assertExists()
        compose.onNodeWithText("Send").performClick()
        compose.waitUntil(10_000) { sent.isNotEmpty() }
        compose.onNodeWithText("Noise cancelling is off.").assertExists()
        assertEquals("Noise cancelling is off.", engine.lastSpokenText)
        assertEquals(listOf(AudioCommand("setANCMode", listOf("off"))), sent)
        server.close()
    }

    @Test
    fun `an unreachable command API is shown and logged as an error, and never spoken`() {
        System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, CloudServer().start().apply { close() }.baseUrl)
        val viewModel = viewModel()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

        viewModel.updateInputText("turn on gaming mode")
        viewModel.sendAudioCommand()
        awaitMain { !viewModel.uiState.value.isLoading }
        assertTrue(viewModel.uiState.value.resultText, viewModel.uiState.value.resultText.startsWith("Network Error: "))
        viewModel.toggleTts()
        assertNull(engine.lastSpokenText)
        assertTrue(viewModel.getShareableLogText().contains("Status: ERROR"))
        assertEquals(emptyList<AudioCommand>(), sent)
    }
}
