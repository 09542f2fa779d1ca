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
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.impl.BlackSharkDeviceManagerFactory
import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T1DeviceManager
import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T2DeviceManager
import com.daltanor.device.model.Battery
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.stt.api.AudioCommand
import dagger.Lazy
import org.json.JSONObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset

/**
 * The BlackShark V3 T2 manager that [BlackSharkDeviceManagerFactory] creates, against the
 * stand-in headset: connect, then the dashboard's battery and the device info's firmware version.
 * The cloud entry is the cloud stand-in's headset (`kraken_v3_pro`); the factory only looks the
 * device key up there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlackSharkDeviceManagerTest {
    private val data = DataLayer()

    @After
    fun tearDown() = data.close()

    private fun <T> lazy(value: T) = Lazy { value }

    private fun factory() = BlackSharkDeviceManagerFactory().apply {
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
    fun connectsAndReadsBatteryAndFirmwareVersion() {
        runBlocking { data.dataRepository.downloadAndCacheCloudWhitelist() }
        val headset = StandInHeadset(batteryLevel = 64, firmwareVersion = byteArrayOf(1, 4, 2, 0))
        val link = HeadsetGattLink(headset, ADDRESS, SERVICE, WRITE, NOTIFY)
        val device = RazerDevice.SingleDevice(
            deviceManagerKey = DeviceManagerKey.BLACKSHARK_V3T2_PC, deviceKey = KEY, productName = "BlackShark V3",
            editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
            isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
            bleDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, false, false, false, false, -40),
        )
        val manager = factory().provideDeviceManager(device)
        assertTrue(manager is BlackSharkV3T2DeviceManager)
        manager as BlackSharkV3T2DeviceManager

        link.await {
            manager.connect(device)
            manager.readBattery()
            manager.readFirmwareVersion()
        }

        link.await { while (!manager.isConnected) delay(20) }
        assertEquals(64, (manager.batteryFeature as Battery.Single).percentage)
        assertEquals(listOf(1L, 4L, 2L), manager.firmwareVersions.first().let { listOf(it.major, it.minor, it.patch) })
    }

    @Test
    fun equalizerAndMicEqualizerReadsReachTheHeadset() {
        runBlocking { data.dataRepository.downloadAndCacheCloudWhitelist() }
        val headset = StandInHeadset()
        headset.putSetting(0x18, 0x80, byteArrayOf(2))
        val link = HeadsetGattLink(headset, ADDRESS, SERVICE, WRITE, NOTIFY)
        val device = RazerDevice.SingleDevice(
            deviceManagerKey = DeviceManagerKey.BLACKSHARK_V3T2_PS, deviceKey = KEY, productName = "BlackShark V3",
            editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
            isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
            bleDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, false, false, false, false, -40),
        )
        val manager = factory().provideDeviceManager(device) as BlackSharkV3T2DeviceManager

        link.await {
            manager.connect(device)
            manager.readEqualizer()
            manager.readMicEqualizer()
            manager.readMicCustomEqualizer()
        }

        val asked = headset.received.map { (it[6].toInt() and 0xFF) to (it[7].toInt() and 0xFF) }
        assertTrue(asked.containsAll(listOf(0x18 to 0x8C, 0x18 to 0x80, 0x18 to 0x81)))
    }

    /** The voice assistant's commands (as its API answers them) reach the T1 headset as setting writes. */
    @Test
    fun assistantCommandsReachTheHeadset() {
        runBlocking { data.dataRepository.downloadAndCacheCloudWhitelist() }
        val headset = StandInHeadset()
        val link = HeadsetGattLink(headset, ADDRESS, SERVICE, WRITE, NOTIFY)
        val device = RazerDevice.SingleDevice(
            deviceManagerKey = DeviceManagerKey.BLACKSHARK_V3T1_PC, deviceKey = KEY, productName = "BlackShark V3 Pro",
            editionName = "", rssi = -40, addressHash = ADDRESS.hashCode(), scanParams = emptyList(),
            isSelected = true, lastConnectedTimeStamp = 0L, localDeviceName = null, classicMacAddress = null,
            bleDevice = BleDevice(KEY, ADDRESS, 0, 0, 0, false, false, false, false, -40),
        )
        val manager = factory().provideDeviceManager(device) as BlackSharkV3T1DeviceManager

        link.await {
            manager.connect(device)
            manager.sendAICommands(
                listOf(
                    AudioCommand("setGamingMode", listOf("on")),
                    AudioCommand("setANCMode", listOf("ambient")),
                    AudioCommand("setUltraLowLatencyMode", listOf("on")),
                )
            )
            withTimeout(10_000) {
                while (listOf(0x09, 0x06, 0x0E).any { headset.setting(0x18, it) == null }) delay(20)
            }
        }

        assertArrayEquals(byteArrayOf(0, 1), headset.setting(0x18, 0x09))
        assertEquals(80, headset.setting(0x18, 0x06)!![1].toInt())
        assertArrayEquals(byteArrayOf(0, 1), headset.setting(0x18, 0x0E))
    }

    companion object {
        const val KEY = "kraken_v3_pro"
        const val ADDRESS = "AA:BB:CC:DD:EE:02"
        val SERVICE = BlackSharkHeadsetLinkTest.SERVICE
        val WRITE = BlackSharkHeadsetLinkTest.WRITE
        val NOTIFY = BlackSharkHeadsetLinkTest.NOTIFY
    }
}
