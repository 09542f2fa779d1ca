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
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.data.repository.navigation.NavigatorRepositoryImpl
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.ClassicMacUtilsImpl
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.PairingHelperImpl
import com.daltanor.common.utils.SystemUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.DataLayer
import com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl
import com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.device.BlackSharkHeadsetLinkTest
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy
import com.daltanor.di.NetworkModule
import com.daltanor.di.NetworkModule_ProvideAudioCommandServiceFactory
import com.daltanor.di.NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory
import com.daltanor.stt.SpeechRecognitionManager_Factory
import com.daltanor.stt.TextToSpeechManager_Factory
import com.daltanor.stt.repository.AudioCommandRepository_Factory
import com.daltanor.stt.security.ApiKeyManager
import dagger.internal.Provider
import java.util.Locale
import org.json.JSONObject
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
 * factories), over the app's DeviceManagerFactory with the selected headset on the stand-in, the
 * command API on the cloud stand-in, the platform recognizer and TextToSpeech on Robolectric's
 * shadows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechRecognitionViewModelTest {
    @get:Rule
    val compose = createComposeRule()

    private val data = DataLayer()
    private val context = data.context
    private val headset = StandInHeadset()
    private val link = HeadsetGattLink(
        headset, ADDRESS, BlackSharkHeadsetLinkTest.SERVICE, BlackSharkHeadsetLinkTest.WRITE, BlackSharkHeadsetLinkTest.NOTIFY
    )

    @After
    fun tearDown() = data.close()

    private fun <T> lazy(value: T) = Lazy { value }
    private fun <T> unused() = Lazy<T> { error("not used by the assistant") }

    /** The app's one entry to device managers, with the BlackShark family's factory field-injected. */
    private val deviceManagerFactory = DeviceManagerFactory(
        lazy(data.knownDevicesDiskCache), unused(), unused(), unused(), lazy(BlackSharkDeviceManagerFactory().apply {
            val fileUtils = FileUtils()
            classicMacUtils = lazy(ClassicMacUtilsImpl())
            v4ProtocolUtils = lazy(V4ProtocolUtils())
            appEnvironmentDiskCache = lazy(AppEnvironmentDiskCacheImpl(data.prefs))
            knownDevicesDiskCache = lazy(data.knownDevicesDiskCache)
            cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
            cloudV2EqualizerListDiskCache = lazy(data.v2EqualizerListDiskCache)
            cloudV2EqualizerLabelDiskCache = lazy(data.v2EqualizerLabelDiskCache)
            sharedPreferencesUtils = lazy(data.prefs)
            analyticsHelper = lazy(object : AnalyticsHelper {
                override fun logAnalyticsEvent(
                    eventCategory: String, eventAction: String, eventValue: Int, eventLabel: String, eventDimension: JSONObject,
                ) = Unit
                override fun logChromaEffectAnalytics(chromaEffect: ChromaEffect) = Unit
            })
            dataRepository = lazy(data.dataRepository)
            firmwareManifestDiskCache = lazy(data.firmwareManifestDiskCache)
            firmwareDownloaderRepository = lazy(FirmwareDownloaderRepositoryImpl(data.okHttpClient, data.scopes))
            networkStateRepository = lazy(data.networkState)
            context = lazy(data.context)
            fileReader = lazy(FileReader())
            this.fileUtils = lazy(fileUtils)
            zipUtils = lazy(ZipUtils(fileUtils))
            coroutineScopes = lazy(data.scopes)
            navigatorRepository = lazy(NavigatorRepositoryImpl())
            localeUtils = lazy(data.localeUtils)
            textUtils = lazy(TextUtils(data.context))
            crcUtils = lazy(CRCUtils())
            pairingHelper = lazy(PairingHelperImpl(data.context, SystemUtils(data.context), data.scopes))
            audioWiseVersionMapper = lazy(AudioWiseVersionMapper())
            extraConfigProviderFactory = lazy(ExtraConfigProviderFactory())
            cfuUpdateManager = lazy(CFUUpdateManager(data.context, data.json, data.server.baseUrl + "/cfu.json", data.scopes, data.okHttpClient))
        }), unused(), unused(), unused(), unused(),
    )

    private fun <T> provider(value: T) = Provider { value }

    /** The view model as `DaggerAudioApp_HiltComponents_SingletonC` makes it, its TTS engine started. */
    private fun viewModel(): SpeechRecognitionViewModel {
        val network = NetworkModule()
        val retrofit = NetworkModule_ProvideRetrofitBuilderWithAPIKeyFactory.provideRetrofitBuilderWithAPIKey(
            network, data.okHttpClient, ApiKeyManager().apply { initializeApiKey() }, network.provideConverterFactory(data.json)
        )
        val service = NetworkModule_ProvideAudioCommandServiceFactory.provideAudioCommandService(network, retrofit, data.environment)
        val commonParams = CommonParams_Factory.newInstance(
            { deviceManagerFactory }, { error("unused") }, { data.scopes }, { error("unused") }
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
        val device = RazerDevice.SingleDevice(
            deviceManagerKey = DeviceManagerKey.BLACKSHARK_V3T1_PC, deviceKey = KEY, productName = "BlackShark V3 Pro",
            editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
            isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
            bleDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, false, false, false, false, -40),
        )
        link.await {
            data.dataRepository.downloadAndCacheCloudWhitelist()
            data.knownDevicesDiskCache.addDevice(device)
            deviceManagerFactory.provideCurrentDeviceManager()!!.connect(device)
        }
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
        const val KEY = "kraken_v3_pro"
    }
}
