package com.daltanor.device

import android.app.Application
import com.daltanor.bluetooth.data.datasource.common.scan.ScanRepositoryImpl
import com.daltanor.bluetooth.data.datasource.common.scan.ScanRepositoryImpl_MembersInjector
import com.daltanor.common.utils.BleAnalyticsLogger
import com.daltanor.bluetooth.data.mapper.BleDeviceMapper
import com.daltanor.bluetooth.utils.BleAddressUtils
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.PairingHelperImpl
import com.daltanor.common.utils.SystemUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusEnum
import com.daltanor.device.manager.hsmode.HsModeEnum
import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T1DeviceManager
import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T2DeviceManager
import com.daltanor.device.manager.impl.blackshark.v3.BlackSharkV3T3DeviceManager
import com.daltanor.device.manager.impl.kraken.kitty.KrakenV3ProDeviceManager
import com.daltanor.device.model.HsAudioAction
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2MicEqualizerAction
import dagger.internal.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.nordicsemi.android.ble.exception.RequestFailedException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset
import standin.headset.StandInHeadset.Companion.AUTO_SLEEP
import standin.headset.StandInHeadset.Companion.AUTO_STANDBY
import standin.headset.StandInHeadset.Companion.CLASS_POWER
import standin.headset.StandInHeadset.Companion.LIGHTING
import standin.headset.StandInHeadset.Companion.LIGHTING_EFFECT

/**
 * The device jobs of the V4 headsets (BlackShark V3, Kraken V3 Pro), each through the manager that
 * [com.daltanor.device.manager.impl.DeviceManagerFactory] creates for the selected known device,
 * against the stand-in headset: what the user changes reaches the headset's state, and what the
 * headset holds reaches the manager's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeadsetJobsTest {
    private val layer = DeviceLayer()
    private val headset = StandInHeadset(batteryLevel = 64, firmwareVersion = byteArrayOf(1, 4, 2, 0), serialNumber = "BS3T2000042")
    private val link = HeadsetGattLink(headset, ADDRESS, SERVICE, WRITE, NOTIFY)

    @After
    fun tearDown() = layer.close()

    private fun connect(key: DeviceManagerKey): DeviceManager {
        val device = layer.knownDevice(key, ADDRESS)
        val manager = layer.factory.provideCurrentDeviceManager()!!
        link.await { manager.connect(device) }
        awaitHeadset { manager.isConnected }
        return manager
    }

    private fun awaitHeadset(condition: () -> Boolean) = link.await { withTimeout(10_000) { while (!condition()) delay(20) } }

    private fun setting(id: Int) = headset.setting(0x18, id)?.toList()

    @Test
    fun scanFindsTheHeadsetAndItsManagerConnectsAndPairs() {
        val cloud = layer.data.cloudDeviceDiskCache
        val context = layer.data.context
        val scan = ScanRepositoryImpl(
            context, BleDeviceMapper(cloud), cloud, BleAddressUtils(), layer.data.localeUtils, TextUtils(context),
            PairingHelperImpl(context, SystemUtils(context), layer.data.scopes),
        ).also { ScanRepositoryImpl_MembersInjector.create(Provider { BleAnalyticsLogger(SystemUtils(context)) }).injectMembers(it) }

        link.await { scan.startScan(cloud.scanParams); scan.stopScan() }
        val found = scan.deviceList.single() as RazerDevice.SingleDevice
        assertEquals(DeviceManagerKey.KRAKEN_V3_PRO, found.deviceManagerKey)
        assertEquals(ADDRESS, found.bleDevice.address)

        // The pair screen keeps the chosen device; connecting pairs its classic link.
        runBlocking { layer.data.knownDevicesDiskCache.addDevice(found) }
        val manager = layer.factory.provideDeviceManager(found)
        link.await { manager.connect(found); manager.pairDevice() }
        awaitHeadset { manager.isConnected }
        assertEquals("11:22:33:44:55:66", layer.data.knownDevicesDiskCache.getKnownDeviceByHash(found.addressHash)?.classicMacAddress)
    }

    @Test
    fun aHeadsetThatRefusesNotificationsFailsToConnectUntilItTakesThem() {
        val device = layer.knownDevice(DeviceManagerKey.BLACKSHARK_V3T3_PC, ADDRESS)
        val manager = layer.factory.provideCurrentDeviceManager()!!
        link.failNotificationSetup = true

        // The pair screen shows its error, and Try again, for a connect that throws.
        assertThrows(RequestFailedException::class.java) { link.await { manager.connect(device) } }

        link.failNotificationSetup = false
        link.await { manager.connect(device) }
        awaitHeadset { manager.isConnected }
    }

    @Test
    fun dashboardShowsTheHeadsetsAncAndSendsItsSettings() {
        headset.putSetting(0x18, 0x06, byteArrayOf(0, 80, 0))
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T1_PC) as BlackSharkV3T1DeviceManager
        link.await { manager.readANCMode() }
        assertEquals(manager.ancModeState.value.items.single { it.id == 80 }.title, manager.ANCFeature.description)

        manager.sendAction(GameModeUIAction.SetGameMode(true))
        manager.sendAction(HsAudioAction.SetValue(1))
        manager.sendAction(MicAction.SidetoneVolume(7f))

        awaitHeadset { setting(0x09) != null && setting(0x0B) != null && setting(0x03) != null }
        assertEquals(listOf<Byte>(0, 1), setting(0x09))
        assertEquals(listOf<Byte>(0, 1), setting(0x0B))
        assertEquals(listOf<Byte>(0, 3, 7), setting(0x03))
    }

    /**
     * Here and not from the app's start: the dashboard shows the Haptic audio row, but its tap is an action the
     * dashboard leaves unhandled (the option sheet opens only for items that ask for it, and none does), and the
     * assistant's cloud stand-in sends no in-call audio mix command.
     */
    @Test
    fun hsAudioTheHeadsetDidNotTakeKeepsShowingItsOldMode() {
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T2_PC) as BlackSharkV3T2DeviceManager
        val before = manager.hsAudioFeature.description
        // The link is down: the write fails at once.
        link.await { manager.disconnect() }

        manager.sendAction(HsAudioAction.SetValue(1))

        link.await { delay(1_000) }
        assertEquals(before, manager.hsAudioFeature.description)
    }

    @Test
    fun deviceInfoReadsSerialNumberAndFirmwareVersion() {
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T2_PS) as BlackSharkV3T2DeviceManager

        link.await { manager.readSerialNumber(); manager.readFirmwareVersion() }

        assertEquals("BS3T2000042", manager.serialNumber)
        assertEquals(listOf(1L, 4L, 2L), manager.firmwareVersions.first().let { listOf(it.major, it.minor, it.patch) })
    }

    @Test
    fun micSidetoneOfAnUnmutedMicCarriesNoMutedNote() {
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T2_PC) as BlackSharkV3T2DeviceManager

        val sidetone = manager.getFeatureListItem(FeatureIds.FEATURE_MIC_SIDETONE, false)!!

        assertTrue(sidetone.enabled)
        assertEquals("", sidetone.description)
    }

    @Test
    fun micPromptStateShowsWhatTheHeadsetHolds() {
        // Mic prompts on, behind the arguments 0x00, 0x02 that the read sends.
        headset.putSetting(0x18, 0x10, byteArrayOf(0, 2, 1))
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T2_PC) as BlackSharkV3T2DeviceManager

        link.await { manager.readMicPromptState() }

        assertTrue(manager.micPromptState.value.stateOn)
    }

    @Test
    fun hsModeStateShowsWhatTheHeadsetHolds() {
        // HS mode on, behind the argument 0x00 that the read sends.
        headset.putSetting(0x18, 0x0E, byteArrayOf(0, 1))
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T2_PC) as BlackSharkV3T2DeviceManager

        link.await { manager.readHsMode() }

        assertEquals(HsModeEnum.ENABLED.id, manager.hsModeState.value.values.single { it.selected }.id)
    }

    @Test
    fun micNcStateShowsWhatTheHeadsetReports() {
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T3_PC) as BlackSharkV3T3DeviceManager

        // An answer whose state byte, its tenth and last, is 1 (on).
        link.await { manager.parseMicNc(ByteArray(9) + 1) }

        assertTrue(manager.micNcState.value.stateOn)
    }

    @Test
    fun equalizerPresetReachesTheHeadset() {
        val manager = connect(DeviceManagerKey.KRAKEN_V3_PRO) as KrakenV3ProDeviceManager
        link.await { manager.readEqualizer(); manager.syncCloudEqualizer(true) }
        // The list is loaded once the cloud's band labels stand in it: the headset's own read shows
        // the presets before the sync ends, and a rebuild of the sync that runs while the tap's write
        // is under way shows the old preset again for a moment.
        awaitHeadset { manager.equalizerState.value.let { s -> !s.inProgress && s.values.any { it.band.labels.isNotEmpty() } } }
        val preset = manager.equalizerState.value.values.last()

        manager.sendAction(V2EqualizerAction.SetActive(preset.id))

        // The manager selects the preset at the tap and again once the headset has answered the write;
        // a late rebuild of the sync may show the old preset for a moment between the two, so the wait
        // is the check of the selection.
        awaitHeadset { setting(0x00) != null && manager.equalizerState.value.values.single { it.id == preset.id }.selected }
        assertEquals(listOf<Byte>(0, 1, 0, preset.id.toByte()), setting(0x00))
    }

    @Test
    fun aShortBatteryPacketLeavesLaterNotificationsHandled() {
        val manager = connect(DeviceManagerKey.KRAKEN_V3_PRO) as KrakenV3ProDeviceManager

        // A four-byte battery packet, then the headset reports that it is charging.
        link.notifyFromHeadset(byteArrayOf(0x22, 0, 50, 0))
        link.notifyFromHeadset(headset.notification(CLASS_POWER, 0x84, byteArrayOf(0, 1)))

        awaitHeadset { manager.batteryChargingStatusState.value.status == BatteryChargingStatusEnum.CHARGING }
    }

    @Test
    fun micEqualizerPresetReachesTheHeadset() {
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T2_XBOX) as BlackSharkV3T2DeviceManager
        val presets = manager.micEqualizerSettings.list

        manager.sendAction(V2MicEqualizerAction.SetActive(presets.lastIndex))

        awaitHeadset { setting(0x00) != null }
        assertEquals(listOf<Byte>(0, 2, presets.last().id.toByte()), setting(0x00))
    }

    @Test
    fun deviceSettingsShowTheHeadsetsAutoStandbyAndSendANewOne() {
        // Auto sleep on, standby after 30 minutes (1800 s), as the headset holds them.
        headset.putSetting(CLASS_POWER, AUTO_SLEEP, byteArrayOf(0, 1))
        headset.putSetting(CLASS_POWER, AUTO_STANDBY, byteArrayOf(0x07, 0x08))
        val manager = connect(DeviceManagerKey.BLACKSHARK_V3T2_PS) as BlackSharkV3T2DeviceManager

        link.await { manager.readDeviceSettings() }
        val standby = manager.autoStandbyState.value.values
        assertEquals(1800, standby.single { it.selected }.id)
        assertTrue(manager.dashboardListItemState.value.listItems.isNotEmpty())

        manager.sendAction(AutoStandbyUIAction.SetAutoStandBy(standby.indexOfFirst { it.id == 0 }))

        awaitHeadset { headset.setting(CLASS_POWER, AUTO_SLEEP)?.toList() == listOf<Byte>(0, 0) }
    }

    @Test
    fun lightingShowsTheHeadsetsEffectAndSendsANewOne() {
        headset.putSetting(0x18, LIGHTING_EFFECT, LIGHTING + byteArrayOf(1, 0, 0, 1, 0x10, 0x20, 0x30))
        val manager = connect(DeviceManagerKey.KRAKEN_V3_PRO) as KrakenV3ProDeviceManager

        link.await { manager.readDeviceSettings() }
        assertEquals(ChromaEffect.Static(listOf(0x102030)), manager.chromaState.value.effect.let { (it as ChromaEffect.Static).copy(colors = it.colors.map { c -> c and 0xFFFFFF }) })

        manager.sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.Static(listOf(0xFF8000))))

        awaitHeadset { setting(LIGHTING_EFFECT) != listOf<Byte>(0, 1, 1, 0, 0, 1, 0x10, 0x20, 0x30) }
        assertEquals(listOf<Byte>(0, 1, 1, 0, 0, 1, 0xFF.toByte(), 0x80.toByte(), 0), setting(LIGHTING_EFFECT))
    }

    @Test
    fun forgetDisconnectsAndReconnectMakesANewLink() {
        val first = connect(DeviceManagerKey.BLACKSHARK_V3T2_PC)
        val device = layer.data.knownDevicesDiskCache.currentSelectedDevice!!

        link.await { first.disconnect() }
        layer.factory.removeDeviceManager(device)
        runBlocking { layer.data.knownDevicesDiskCache.removeDevice(device) }
        awaitHeadset { !first.isConnected }
        assertEquals(null, layer.data.knownDevicesDiskCache.currentSelectedDevice)

        val again = connect(DeviceManagerKey.BLACKSHARK_V3T2_PC)
        assertNotSame(first, again)
    }

    companion object {
        const val ADDRESS = "AA:BB:CC:DD:EE:02"
        val SERVICE = BlackSharkHeadsetLinkTest.SERVICE
        val WRITE = BlackSharkHeadsetLinkTest.WRITE
        val NOTIFY = BlackSharkHeadsetLinkTest.NOTIFY
    }
}
