package com.daltanor.device

import android.app.Application
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.manager.impl.kraken.kitty.KrakenDeviceManager
import com.daltanor.device.model.Battery
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.state.VoicePromptLanguageState
import com.daltanor.domain.model.VoicePromptLanguageMode
import kotlinx.coroutines.delay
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
import standin.headset.StandInHeadset.Companion.V3
import java.util.UUID
import java.util.zip.ZipInputStream

/**
 * The device jobs of a V3 headset (Kraken, on the AudioWise chip) through the manager that
 * [com.daltanor.device.manager.impl.DeviceManagerFactory] creates, against the stand-in headset:
 * the dashboard read, equalizer v1, lighting, auto standby, the firmware update and the voice
 * prompt language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KrakenJobsTest {
    private val layer = DeviceLayer()
    // Two versions, as the headset reports them: its main controller's, then its voice prompt's.
    private val headset = StandInHeadset(batteryLevel = 57, firmwareVersion = byteArrayOf(1, 2, 3, 0, 1, 0, 0, 0))
    private val link = HeadsetGattLink(headset, ADDRESS, SERVICE, WRITE, NOTIFY)

    @After
    fun tearDown() = layer.close()

    private fun connect(): KrakenDeviceManager {
        val device = layer.knownDevice(DeviceManagerKey.KRAKEN_BT, ADDRESS)
        val manager = layer.factory.provideCurrentDeviceManager() as KrakenDeviceManager
        link.await { manager.connect(device) }
        return manager
    }

    private fun awaitHeadset(condition: () -> Boolean) = link.await { withTimeout(20_000) { while (!condition()) delay(20) } }

    @Test
    fun dashboardShowsTheHeadsetsBatteryGameModeEqualizerAndLighting() {
        headset.putSetting(V3, 0x14, byteArrayOf(1))
        headset.putSetting(V3, 0x13, byteArrayOf(2))
        headset.putSetting(V3, 0x40, byteArrayOf(3))
        headset.putSetting(V3, 0x43, byteArrayOf(0x10, 0x20, 0x30))
        val manager = connect()

        link.await { manager.populateDashboard() }

        assertEquals(57, (manager.batteryFeature as Battery.Single).percentage)
        assertTrue(manager.gameModeFeature.enabled)
        assertEquals(2, manager.equalizerState.value.values.single { it.selected }.id)
        assertEquals(ChromaEffect.Static(listOf(0x102030)), manager.chromaState.value.effect.let { (it as ChromaEffect.Static).copy(colors = it.colors.map { c -> c and 0xFFFFFF }) })
    }

    @Test
    fun equalizerLightingAndAutoStandbyReachTheHeadset() {
        val manager = connect()
        link.await { manager.readEqualizer(); manager.updateEqualizerState(); manager.readAutoStandBy(); manager.updateAutoStandbyState() }
        val equalizers = manager.equalizerState.value.values
        val standby = manager.autoStandbyState.value.values

        manager.sendAction(EqualizerUIAction.SetEQ(equalizers.lastIndex))
        manager.sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.Static(listOf(0xFF8000))))
        manager.sendAction(AutoStandbyUIAction.SetAutoStandBy(standby.lastIndex))

        awaitHeadset { listOf(0x13, 0x43, 0x27).all { headset.setting(V3, it) != null } }
        assertArrayEquals(byteArrayOf(equalizers.last().id.toByte()), headset.setting(V3, 0x13))
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0x80.toByte(), 0), headset.setting(V3, 0x43))
        assertArrayEquals(byteArrayOf(standby.last().id.toByte()), headset.setting(V3, 0x27))
    }

    @Test
    fun autoStandbyKeepsTheHeadsetsChoiceWhenItsWriteFails() {
        headset.putSetting(V3, 0x27, byteArrayOf(3))
        val manager = connect()
        link.await { manager.readAutoStandBy(); manager.updateAutoStandbyState() }
        link.failWrites = true

        manager.sendAction(AutoStandbyUIAction.SetAutoStandBy(manager.autoStandbyState.value.values.indexOfFirst { it.id == 0 }))

        link.await { delay(1_000) }
        assertEquals(3, manager.autoStandbyState.value.values.single { it.selected }.id)
    }

    @Test
    fun firmwareUpdateTransfersAndInstallsTheCloudImage() {
        val manager = connect()
        link.await {
            manager.readFirmwareVersion()
            manager.checkFirmwareUpdateRequired(manager.firmwareVersions.toTypedArray())
        }
        assertEquals(FirmwareUpdateState.TransferCompleted, manager.firmwareUpdateState.value)

        manager.sendAction(DfuUIAction.InstallFirmware)

        awaitHeadset { headset.reboots > 0 }
        assertArrayEquals(cloudImage("MC.img"), headset.installedImages.first())
    }

    @Test
    fun voicePromptShowsTheHeadsetsLanguageAndInstallsAnother() {
        // The voice prompt's version ends with its language: 2, French.
        headset.firmwareVersion = byteArrayOf(1, 2, 3, 0, 1, 0, 0, 2)
        val manager = connect()
        link.await {
            manager.readFirmwareVersion()
            manager.readVoicePromptLanguage()
            manager.checkFirmwareUpdateRequired(manager.firmwareVersions.toTypedArray())
        }
        manager.updateVoicePromptLanguageState()
        assertEquals(VoicePromptLanguageMode.FRENCH.ordinal, (manager.voicePromptLanguageState.value as VoicePromptLanguageState).values.single { it.selected }.id)

        manager.sendAction(DfuUIAction.InstallVoicePrompt(VoicePromptLanguageMode.GERMAN.ordinal))

        awaitHeadset { headset.reboots > 0 }
        assertArrayEquals(cloudImage("AD_DE.img"), headset.installedImage)
    }

    private fun cloudImage(name: String): ByteArray {
        val zip = javaClass.getResourceAsStream("/standin/cloud/files/Audio/android/prod/firmware/kraken_v3_pro/kraken_v3_pro_firmware_2.1.0.zip")!!
        ZipInputStream(zip).use { entries ->
            while (true) {
                val entry = entries.nextEntry ?: error("$name is not in the firmware package")
                if (entry.name == name) return entries.readBytes()
            }
        }
    }

    companion object {
        const val ADDRESS = "AA:BB:CC:DD:EE:03"
        val SERVICE: UUID = UUID.fromString("416d656c-2d52-617a-6572-424c4501f40a")
        val WRITE: UUID = UUID.fromString("416d0000-2d52-617a-6572-424c4501f40a")
        val NOTIFY: UUID = UUID.fromString("416d0001-2d52-617a-6572-424c4501f40a")
    }
}
