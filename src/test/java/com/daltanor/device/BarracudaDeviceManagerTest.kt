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
import com.daltanor.device.manager.impl.BarracudaDeviceManagerFactory
import com.daltanor.device.manager.impl.barracuda.t2.BarracudaDeviceManager
import com.daltanor.device.manager.impl.barracuda.t3c.BarracudaXV2DeviceManager
import com.daltanor.device.model.Battery
import com.daltanor.device.utils.AnalyticsHelper
import dagger.Lazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import java.util.UUID

/**
 * The Barracuda X V2 manager that [BarracudaDeviceManagerFactory] creates (the family's V4
 * headset), against the stand-in headset: connect, then the dashboard's battery and the device
 * info's firmware version. The cloud entry is the cloud stand-in's headset (`kraken_v3_pro`); the
 * factory only looks the device key up there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarracudaDeviceManagerTest {
    private val data = DataLayer()

    @After
    fun tearDown() = data.close()

    private fun <T> lazy(value: T) = Lazy { value }

    private fun factory() = BarracudaDeviceManagerFactory().apply {
        val context = data.context
        val fileUtils = FileUtils()
        classicMacUtils = lazy(ClassicMacUtilsImpl())
        v4ProtocolUtils = lazy(V4ProtocolUtils())
        appEnvironmentDiskCache = lazy(AppEnvironmentDiskCacheImpl(data.prefs))
        knownDevicesDiskCache = lazy(data.knownDevicesDiskCache)
        cloudDeviceDiskCache = lazy(data.cloudDeviceDiskCache)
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
        textUtils = lazy(TextUtils(context))
        crcUtils = lazy(CRCUtils())
        pairingHelper = lazy(PairingHelperImpl(context, SystemUtils(context), data.scopes))
        audioWiseVersionMapper = lazy(AudioWiseVersionMapper())
        extraConfigProviderFactory = lazy(ExtraConfigProviderFactory())
        cfuUpdateManager = lazy(CFUUpdateManager(context, data.json, data.server.baseUrl + "/cfu.json", data.scopes, data.okHttpClient))
    }

    @Test
    fun connectsAndReadsBatteryAndFirmwareVersion() {
        runBlocking { data.dataRepository.downloadAndCacheCloudWhitelist() }
        val headset = StandInHeadset(batteryLevel = 57, firmwareVersion = byteArrayOf(1, 3, 5, 0))
        val link = HeadsetGattLink(headset, ADDRESS, SERVICE, WRITE, NOTIFY)
        val device = RazerDevice.SingleDevice(
            deviceManagerKey = DeviceManagerKey.BARRACUDA_X_V2, deviceKey = KEY, productName = "Barracuda X",
            editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
            isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
            bleDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, false, false, false, false, -40),
        )
        val manager = factory().provideDeviceManager(device)
        assertTrue(manager is BarracudaXV2DeviceManager)
        manager as BarracudaXV2DeviceManager

        link.await {
            manager.connect(device)
            manager.readBattery()
            manager.readFirmwareVersion()
        }

        link.await { while (!manager.isConnected) delay(20) }
        assertEquals(57, (manager.batteryFeature as Battery.Single).percentage)
        assertEquals(listOf(1L, 3L, 5L), manager.firmwareVersions.first().let { listOf(it.major, it.minor, it.patch) })
    }

    /** A battery level the Barracuda (on the AudioWise link) reports on its own reaches the battery state. */
    @Test
    fun batteryNotificationReachesTheBatteryState() {
        runBlocking { data.dataRepository.downloadAndCacheCloudWhitelist() }
        val link = HeadsetGattLink(StandInHeadset(batteryLevel = 57), ADDRESS, AUDIOWISE_SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)
        val device = RazerDevice.SingleDevice(
            deviceManagerKey = DeviceManagerKey.BARRACUDA, deviceKey = KEY, productName = "Barracuda",
            editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
            isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
            bleDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, false, false, false, false, -40),
        )
        val manager = factory().provideDeviceManager(device) as BarracudaDeviceManager
        link.await { manager.connect(device) }
        link.await { while (!manager.isConnected) delay(20) }

        // 0x22: the battery command, status, length, level.
        link.notifyFromHeadset(byteArrayOf(0x22, 0x02, 0x01, 42))

        link.await { withTimeout(10_000) { while ((manager.batteryState.value.battery as? Battery.Single)?.percentage != 42) delay(20) } }
    }

    companion object {
        const val KEY = "kraken_v3_pro"
        const val ADDRESS = "AA:BB:CC:DD:EE:03"
        val SERVICE = BlackSharkHeadsetLinkTest.SERVICE
        val WRITE = BlackSharkHeadsetLinkTest.WRITE
        val NOTIFY = BlackSharkHeadsetLinkTest.NOTIFY
        val AUDIOWISE_SERVICE: UUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb")
    }
}
