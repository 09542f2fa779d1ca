package com.daltanor.audio.ui

import android.app.Application
import android.speech.tts.TextToSpeech
import com.daltanor.audio.ui.common.viewmodel.CommonParams_Factory
import com.daltanor.device.DeviceLayer
import com.daltanor.di.NetworkModule
import com.daltanor.di.NetworkModule_ProvideAudioCommandServiceFactory
import com.daltanor.di.NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory
import com.daltanor.stt.SpeechRecognitionManager_Factory
import com.daltanor.stt.TextToSpeechManager_Factory
import com.daltanor.stt.repository.AudioCommandRepository_Factory
import com.daltanor.stt.security.ApiKeyManager
import dagger.internal.Provider
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import standin.cloud.CloudServer

/**
 * The assistant's card on the view model as the app's component builds it (the checked-in
 * factories), over the device layer with the selected headset on the stand-in, the command API on
 * the cloud stand-in, the platform recognizer and TextToSpeech on Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechRecognitionViewModelTest {
    private val layer = DeviceLayer()
    private val context = layer.data.context

    @After
    fun tearDown() = layer.close()

    private fun <T> provider(value: T) = Provider { value }

    /** The view model as `DaggerAudioApp_HiltComponents_SingletonC` makes it, its TTS engine started. */
    private fun viewModel(): SpeechRecognitionViewModel {
        val network = NetworkModule()
        val retrofit = NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory.provideRetrofitBuilderWithAPIKey(
            network, layer.data.okHttpClient, ApiKeyManager().apply { initializeApiKey() }, network.provideConverterFactory(layer.data.json)
        )
        val service = NetworkModule_ProvideAudioCommandServiceFactory.provideAudioCommandService(network, retrofit, layer.data.environment)
        val commonParams = CommonParams_Factory.newInstance(
            { layer.factory }, { error("unused") }, { layer.data.scopes }, { error("unused") }
        )
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault())
        return SpeechRecognitionViewModel_Factory.create(
            provider(commonParams),
            SpeechRecognitionManager_Factory.create(provider(context)),
            TextToSpeechManager_Factory.create(provider(context)),
            AudioCommandRepository_Factory.create(provider(service)),
        ).get().also {
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        }
    }

    @Test
    fun `an unreachable command API is shown and logged as an error, and never spoken`() {
        System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, CloudServer().start().apply { close() }.baseUrl)
        val viewModel = viewModel()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

        viewModel.updateInputText("turn on gaming mode")
        viewModel.sendAudioCommand()
        runBlocking { withTimeout(10_000) { while (viewModel.uiState.value.isLoading || viewModel.uiState.value.resultText.isEmpty() || !viewModel.hasCurrentLog()) delay(20) } }

        assertTrue(viewModel.uiState.value.resultText, viewModel.uiState.value.resultText.startsWith("Network Error: "))
        viewModel.toggleTts()
        assertNull(engine.lastSpokenText)
        assertTrue(viewModel.getShareableLogText().contains("Status: ERROR"))
    }
}
