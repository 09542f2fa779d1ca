package com.daltanor.audio.ui.product.micequalizer

import android.app.Application
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqUiAction
import com.daltanor.audio.ui.product.micequalizer.v2.V2MicEqViewModel
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.data.repository.BluetoothStateRepositoryImpl
import com.daltanor.common.data.repository.GPSLocationStateRepositoryImpl
import com.daltanor.common.data.repository.navigation.NavigatorRepositoryImpl
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.BleAnalyticsLogger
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
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.mic.equalizer.v2.V2MicEqualizerProvider
import com.daltanor.device.manager.mic.state.MicMuteProvider
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy
import kotlinx.coroutines.delay
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset

/**
 * The mic equalizer screen's view model on the BlackShark V3 T2 manager that the app's
 * [DeviceManagerFactory] makes for the selected device, connected to the stand-in headset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class V2MicEqViewModelTest {
    private val data = DataLayer()
    private val context = data.context
    private val headset = StandInHeadset()
    private val link = HeadsetGattLink(
        headset, ADDRESS, BlackSharkHeadsetLinkTest.SERVICE, BlackSharkHeadsetLinkTest.WRITE, BlackSharkHeadsetLinkTest.NOTIFY
    )
    private val device = RazerDevice.SingleDevice(
        deviceManagerKey = DeviceManagerKey.BLACKSHARK_V3T2_PS, deviceKey = KEY, productName = "BlackShark V3",
        editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
        isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
        bleDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, false, false, false, false, -40),
    )
    private val analytics = object : AnalyticsHelper {
        override fun logAnalyticsEvent(
            eventCategory: String, eventAction: String, eventValue: Int, eventLabel: String, eventDimension: JSONObject,
        ) = Unit
        override fun logChromaEffectAnalytics(chromaEffect: ChromaEffect) = Unit
    }

    @After
    fun tearDown() = data.close()

    private fun <T> lazy(value: T) = Lazy { value }
    private fun <T> unused() = Lazy<T> { error("not used by this screen") }

    private fun blackSharkFactory() = BlackSharkDeviceManagerFactory().apply {
        val context = data.context
        val fileUtils = FileUtils()
        classicMacUtils = lazy(ClassicMacUtilsImpl())
        v4ProtocolUtils = lazy(V4ProtocolUtils())
        appEnvironmentDiskCache = lazy(AppEnvironmentDiskCacheImpl(data.prefs))
        knownDevicesDiskCache = lazy(data.knownDevicesDiskCache)
        cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
        cloudV2EqualizerListDiskCache = lazy(data.v2EqualizerListDiskCache)
        cloudV2EqualizerLabelDiskCache = lazy(data.v2EqualizerLabelDiskCache)
        sharedPreferencesUtils = lazy(data.prefs)
        analyticsHelper = lazy(analytics)
        dataRepository = lazy(data.dataRepository)
        firmwareManifestDiskCache = lazy(data.firmwareManifestDiskCache)
        firmwareDownloaderRepository = lazy(FirmwareDownloaderRepositoryImpl(data.okHttpClient, data.scopes))
        networkStateRepository = lazy(data.networkState)
        this.context = lazy(context)
        fileReader = lazy(FileReader())
        this.fileUtils = lazy(fileUtils)
        zipUtils = lazy(ZipUtils(fileUtils))
        coroutineScopes = lazy(data.scopes)
        navigatorRepository = lazy(NavigatorRepositoryImpl())
        localeUtils = lazy(data.localeUtils)
        textUtils = lazy(TextUtils(context))
        crcUtils = lazy(CRCUtils())
        pairingHelper = lazy(PairingHelperImpl(context, SystemUtils(context), data.scopes))
        audioWiseVersionMapper = lazy(AudioWiseVersionMapper())
        extraConfigProviderFactory = lazy(ExtraConfigProviderFactory())
        cfuUpdateManager = lazy(CFUUpdateManager(context, data.json, data.server.baseUrl + "/cfu.json", data.scopes, data.okHttpClient))
    }

    /** The selected device connected with its mic equalizer and mic state read, and the screen's view model. */
    private fun openScreen(): Pair<DeviceManager, V2MicEqViewModel> {
        val factory = DeviceManagerFactory(
            lazy(data.knownDevicesDiskCache), unused(), unused(), unused(), lazy(blackSharkFactory()),
            unused(), unused(), unused(), unused(),
        )
        val manager = link.await {
            data.dataRepository.downloadAndCacheCloudWhitelist()
            data.knownDevicesDiskCache.addDevice(device)
            factory.provideCurrentDeviceManager()!!.also {
                it.connect(device)
                (it as V2MicEqualizerProvider).readMicEqualizer()
                it.updateMicEqualizerState()
                (it as MicMuteProvider).readMicMute()
                it.updateMicMute()
            }
        }
        val systemUtils = SystemUtils(context)
        val viewModel = V2MicEqViewModel(
            CommonRepositoryParams(
                unused(), lazy(BluetoothStateRepositoryImpl(context, BleAnalyticsLogger(systemUtils))),
                lazy(GPSLocationStateRepositoryImpl(context, systemUtils)), unused(),
            ),
            CommonParams(lazy(factory), lazy(ExtraConfigProviderFactory()), lazy(data.scopes), lazy(analytics)),
            CommonUtilsParams(lazy(data.localeUtils), lazy(TextUtils(context)), lazy(systemUtils), lazy(data.prefs)),
            lazy(NavigatorRepositoryImpl()),
        )
        return manager to viewModel
    }

    private fun waitFor(done: () -> Boolean) = link.await { while (!done()) delay(20) }

    @Test
    fun `the screen checks the headset's preset and is blocked while the headset's mic is muted`() {
        // The preset is the answer's byte 11 (the reader's index), after the echoed arguments and one more byte.
        headset.putSetting(0x18, 0x80, byteArrayOf(0, BROADCAST.toByte()))
        headset.putSetting(0x18, 0x04, byteArrayOf(1))
        val (manager, viewModel) = openScreen()

        waitFor { viewModel.uiState.value.items.isNotEmpty() && viewModel.uiState.value.isUiBlocked }

        val state = viewModel.uiState.value
        assertEquals(listOf(BROADCAST), state.items.filter { it.selectable.selected }.map { it.id })
        assertEquals((manager as MicMuteProvider).mic.value.extra.stateOffText, state.snackBarText)
    }

    @Test
    fun `a tapped preset is set on the headset`() {
        val (_, viewModel) = openScreen()
        waitFor { viewModel.uiState.value.items.isNotEmpty() }
        assertTrue(!viewModel.uiState.value.isUiBlocked)

        // The rows are in the order of the device's mic equalizer list: Default, eSports, Broadcast, Mic boost.
        viewModel.processAction(V2MicEqUiAction.SetIndex(1))

        waitFor { headset.setting(0x18, 0x00)?.lastOrNull() == ESPORTS.toByte() }
    }

    companion object {
        const val KEY = "kraken_v3_pro"
        const val ADDRESS = "AA:BB:CC:DD:EE:07"
        const val BROADCAST = 0x22
        const val ESPORTS = 0x23
    }
}
