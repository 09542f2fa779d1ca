package com.daltanor.device

import android.app.Application
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.data.repository.navigation.NavigatorRepositoryImpl
import com.daltanor.common.domain.model.BleDevice
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.ClassicMacUtilsImpl
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.PairingHelperImpl
import com.daltanor.common.utils.SystemUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.data.DataLayer
import com.daltanor.data.datasource.disk.AppEnvironmentDiskCacheImpl
import com.daltanor.data.datasource.disk.ChromaColorListDiskCacheImpl
import com.daltanor.data.datasource.firmware.FirmwareDownloaderRepositoryImpl
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.impl.HammerheadDeviceManagerFactory
import com.daltanor.device.manager.impl.hammerhead.t2v3.AmeliaT2V3DeviceManager
import com.daltanor.device.model.Battery
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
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
 * A pair of Hammerhead earbuds (the T2 V3, on the chip's TWS link): [DeviceManagerFactory] hands the
 * TWS device to [HammerheadDeviceManagerFactory], whose manager connects to the stand-in headset
 * and reads both buds' battery. The cloud entry is the cloud stand-in's headset (`kraken_v3_pro`);
 * the factory only looks the device key up there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HammerheadDeviceManagerTest {
    private val data = DataLayer()

    @After
    fun tearDown() = data.close()

    private fun <T> lazy(value: T) = Lazy { value }

    private fun <T> unused() = Lazy<T> { error("another family's factory") }

    private fun hammerhead() = HammerheadDeviceManagerFactory().apply {
        val context = data.context
        val fileUtils = FileUtils()
        classicMacUtils = lazy(ClassicMacUtilsImpl())
        v4ProtocolUtils = lazy(V4ProtocolUtils())
        appEnvironmentDiskCache = lazy(AppEnvironmentDiskCacheImpl(data.prefs))
        knownDevicesDiskCache = lazy(data.knownDevicesDiskCache)
        cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
        cloudV2EqualizerListDiskCache = lazy(data.v2EqualizerListDiskCache)
        cloudV2EqualizerLabelDiskCache = lazy(data.v2EqualizerLabelDiskCache)
        chromaConfigDiskCache = lazy(data.chromaConfigDiskCache)
        chromaColorListDiskCache = lazy(ChromaColorListDiskCacheImpl(data.jsonCacheDao, data.json))
        chromaModeHelper = lazy(ChromaModeHelper(TextUtils(context)))
        colorUtils = lazy(ColorUtils())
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

    @Test
    fun connectsAndReadsBothBudsBattery() {
        runBlocking { data.dataRepository.downloadAndCacheCloudWhitelist() }
        val headset = StandInHeadset(batteryLevel = 71, rightBatteryLevel = 38)
        val link = HeadsetGattLink(headset, ADDRESS, SERVICE, WRITE, NOTIFY)
        val device = RazerDevice.TWSDevice(
            deviceManagerKey = DeviceManagerKey.HAMMERHEAD_T2V3, deviceKey = KEY, productName = "Hammerhead",
            editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
            isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
            primaryDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, false, false, false, false, -40), secondaryDevice = null,
        )
        val factory = DeviceManagerFactory(
            lazy(data.knownDevicesDiskCache), unused(), unused(), unused(), unused(), unused(), unused(),
            lazy(hammerhead()), unused(),
        )
        val manager = factory.provideDeviceManager(device)
        assertTrue(manager is AmeliaT2V3DeviceManager)
        manager as AmeliaT2V3DeviceManager

        link.await {
            manager.connect(device)
            manager.readBattery()
        }

        link.await { while (!manager.isConnected) delay(20) }
        val battery = manager.batteryFeature as Battery.TWS
        assertEquals(listOf(71, 38), listOf(battery.leftPercentage, battery.rightPercentage))
    }

    companion object {
        const val KEY = "kraken_v3_pro"
        const val ADDRESS = "AA:BB:CC:DD:EE:05"
        val SERVICE = BlackSharkHeadsetLinkTest.SERVICE
        val WRITE = BlackSharkHeadsetLinkTest.WRITE
        val NOTIFY = BlackSharkHeadsetLinkTest.NOTIFY
    }
}
