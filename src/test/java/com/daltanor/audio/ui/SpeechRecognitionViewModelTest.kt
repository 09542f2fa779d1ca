package com.daltanor.audio.ui

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltanor.audio.ui.common.viewmodel.CommonParams_Factory
import com.daltanor.audio.ui.components.SpeechRecognitionCard
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.device.DeviceLayer
import com.daltanor.device.BlackSharkHeadsetLinkTest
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
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowTextToSpeech
import standin.cloud.CloudServer
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset

/**
 * The assistant's card on the view model as the app's component builds it (the checked-in
 * factories), over the device layer with the selected headset on the stand-in, the command API on
 * the cloud stand-in, the platform recognizer and TextToSpeech on Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechRecognitionViewModelTest {
    @get:Rule
    val compose = createComposeRule()

    private val layer = DeviceLayer()
    private val context = layer.data.context
    private val headset = StandInHeadset()
    private val link = HeadsetGattLink(
        headset, ADDRESS, BlackSharkHeadsetLinkTest.SERVICE, BlackSharkHeadsetLinkTest.WRITE, BlackSharkHeadsetLinkTest.NOTIFY
    )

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
    fun `a spoken command from the card is answered, shown, spoken and set on the headset`() {
        val service = ComponentName("com.example.recognizer", "com.example.recognizer.RecognizerService")
        shadowOf(context.packageManager).addServiceIfNotPresent(service)
        shadowOf(context.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        shadowOf(context as Application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val device = layer.knownDevice(DeviceManagerKey.BLACKSHARK_V3T1_PC, ADDRESS)
        link.await { layer.factory.provideCurrentDeviceManager()!!.connect(device) }
        val viewModel = viewModel()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        compose.setContent { SpeechRecognitionCard(viewModel = viewModel, onHide = {}) }

        compose.onNodeWithContentDescription("Start listening").performClick()
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("turn on gaming mode"))
        })
        compose.onNodeWithText("turn on gaming mode").assertExists()
        compose.onNodeWithText("Send").performClick()
        link.await { withTimeout(10_000) { while (headset.setting(0x18, 0x09) == null) delay(20) } }

        compose.onNodeWithText("Gaming mode is on.").assertExists()
        assertEquals("Gaming mode is on.", engine.lastSpokenText)
        assertEquals(listOf<Byte>(0, 1), headset.setting(0x18, 0x09)?.toList())
    }

    @Test
    fun `an unreachable command API is shown and logged as an error, and never spoken`() {
        System.setProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY, CloudServer().start().apply { close() }.baseUrl)
        val viewModel = viewModel()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

        viewModel.updateInputText("turn on gaming mode")
        viewModel.sendAudioCommand()
        link.await { withTimeout(10_000) { while (viewModel.uiState.value.isLoading || viewModel.uiState.value.resultText.isEmpty()) delay(20) } }

        assertTrue(viewModel.uiState.value.resultText, viewModel.uiState.value.resultText.startsWith("Network Error: "))
        viewModel.toggleTts()
        assertNull(engine.lastSpokenText)
        assertTrue(viewModel.getShareableLogText().contains("Status: ERROR"))
    }

    private companion object {
        const val ADDRESS = "AA:BB:CC:DD:EE:07"
    }
}
