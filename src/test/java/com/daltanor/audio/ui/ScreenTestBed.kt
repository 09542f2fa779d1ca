package com.daltanor.audio.ui

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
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
import com.daltanor.data.datasource.disk.KnownDevicesSettingsDiskCacheImpl
import com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl
import com.daltanor.data.datasource.memory.AppUIStateMemCacheImpl
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.device.BlackSharkHeadsetLinkTest
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy
import kotlinx.coroutines.delay
import org.json.JSONObject
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset

/**
 * What a screen's view model gets from the app's component, for a BlackShark V3 T2 (the cloud
 * stand-in's `kraken_v3_pro`) on the stand-in headset: the data layer, the [DeviceManagerFactory]
 * that makes the selected device's manager, and the four parameter bundles. Close [data] after.
 */
class ScreenTestBed(val headset: StandInHeadset = StandInHeadset()) {
    val data = DataLayer()
    private val context = data.context
    val link = HeadsetGattLink(
        headset, ADDRESS, BlackSharkHeadsetLinkTest.SERVICE, BlackSharkHeadsetLinkTest.WRITE, BlackSharkHeadsetLinkTest.NOTIFY
    )
    val device = RazerDevice.SingleDevice(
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
    private val systemUtils = SystemUtils(context)
    val navigator = NavigatorRepositoryImpl()
    val pairingHelper = PairingHelperImpl(context, systemUtils, data.scopes)

    private fun <T> lazy(value: T) = Lazy { value }
    private fun <T> unused() = Lazy<T> { error("not used by these screens") }

    private val blackSharkFactory = BlackSharkDeviceManagerFactory().apply {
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
        navigatorRepository = lazy(navigator)
        localeUtils = lazy(data.localeUtils)
        textUtils = lazy(TextUtils(context))
        crcUtils = lazy(CRCUtils())
        pairingHelper = lazy(this@ScreenTestBed.pairingHelper)
        audioWiseVersionMapper = lazy(AudioWiseVersionMapper())
        extraConfigProviderFactory = lazy(ExtraConfigProviderFactory())
        cfuUpdateManager = lazy(CFUUpdateManager(context, data.json, data.server.baseUrl + "/cfu.json", data.scopes, data.okHttpClient))
    }

    val deviceManagerFactory = DeviceManagerFactory(
        lazy(data.knownDevicesDiskCache), unused(), unused(), unused(), lazy(blackSharkFactory),
        unused(), unused(), unused(), unused(),
    )

    val commonParams = CommonParams(lazy(deviceManagerFactory), lazy(ExtraConfigProviderFactory()), lazy(data.scopes), lazy(analytics))
    val commonRepositoryParams = CommonRepositoryParams(
        unused(), lazy(BluetoothStateRepositoryImpl(context, BleAnalyticsLogger(systemUtils))),
        lazy(GPSLocationStateRepositoryImpl(context, systemUtils)), unused(),
    )
    val commonUtilsParams = CommonUtilsParams(lazy(data.localeUtils), lazy(TextUtils(context)), lazy(systemUtils), lazy(data.prefs))
    val commonCacheParams = CommonCacheParams(
        lazy(data.knownDevicesDiskCache), lazy(KnownDevicesSettingsDiskCacheImpl(data.prefs)), lazy(data.cloudDeviceDiskCache),
        lazy(data.categoryDiskCache), lazy(AppUIStateMemCacheImpl()), lazy(data.customEqualizerListDiskCache),
        lazy(data.v2EqualizerListDiskCache), lazy(data.v2EqualizerLabelDiskCache),
    )

    /** The catalogue synced, the device known and selected, and its manager connected; then [read]. */
    fun connect(read: suspend (DeviceManager) -> Unit = {}): DeviceManager = link.await {
        data.dataRepository.downloadAndCacheCloudWhitelist()
        data.knownDevicesDiskCache.addDevice(device)
        deviceManagerFactory.provideCurrentDeviceManager()!!.also {
            it.connect(device)
            read(it)
        }
    }

    /** Runs the app (main looper included) until [done]. */
    fun waitFor(done: () -> Boolean) = link.await { while (!done()) delay(20) }

    companion object {
        const val KEY = "kraken_v3_pro"
        const val ADDRESS = "AA:BB:CC:DD:EE:07"
    }
}
