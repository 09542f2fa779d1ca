package com.daltanor.device

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.daltanor.common.R
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.device.action.AudioModeUIAction
import com.daltanor.device.action.InputSourceUIAction
import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.action.SoundNormalizationUIAction
import com.daltanor.device.manager.impl.noa.t1.NoaT1DeviceManager
import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.Power
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset
import standin.headset.StandInHeadset.Companion.V3
import standin.headset.StandInHeadset.Companion.V3_POWER
import java.util.UUID

/**
 * The device jobs of a soundbar (Leviathan Pro, the Noa T1 manager on the Avnera link) through the
 * manager that [com.daltanor.device.manager.impl.DeviceManagerFactory] creates, against the
 * stand-in: the dashboard's audio mode and the media remote.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundbarJobsTest {
    private val layer = DeviceLayer()
    private val soundbar = StandInHeadset()
    private val link = HeadsetGattLink(soundbar, ADDRESS, SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)

    @After
    fun tearDown() = layer.close()

    private fun connect(): NoaT1DeviceManager {
        val device = layer.knownDevice(DeviceManagerKey.LEVIATHAN_PRO, ADDRESS)
        val manager = layer.factory.provideCurrentDeviceManager() as NoaT1DeviceManager
        link.await { manager.connect(device) }
        return manager
    }

    private fun awaitSoundbar(condition: () -> Boolean) = link.await { withTimeout(10_000) { while (!condition()) delay(20) } }

    @Test
    fun audioModeShowsAndChangesTheSoundbarsMode() {
        soundbar.putSetting(V3, 0x1C, byteArrayOf(2))
        val manager = connect()
        link.await { manager.readAudioMode() }
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(context.getString(R.string.sp_virtual_surround), manager.audioModeFeature.description)

        manager.sendAction(AudioModeUIAction.SetAudioMode(3))

        awaitSoundbar { soundbar.setting(V3, 0x1C)?.contentEquals(byteArrayOf(3)) == true }
    }

    @Test
    fun mediaRemoteSetsTheVolumeAndPlaysOrPauses() {
        val manager = connect()

        manager.sendAction(MediaAction.Volume(35, userAction = true))
        manager.sendAction(MediaAction.PlayPause)

        awaitSoundbar { soundbar.setting(V3, 0x11) != null && soundbar.received.any { it[0] == 0xE0.toByte() } }
        assertArrayEquals(byteArrayOf(35), soundbar.setting(V3, 0x11))
    }

    @Test
    fun mediaRemoteSwitchesTheVolumeStateOff() {
        val manager = connect()

        manager.sendAction(MediaAction.VolumeState(on = false))

        // The soundbar takes 1 for off (0x1A, written as 0x9A).
        awaitSoundbar { soundbar.setting(V3, 0x1A)?.contentEquals(byteArrayOf(1)) == true }
    }

    @Test
    fun soundNormalizationSwitchReachesTheSoundbar() {
        val manager = connect()

        manager.sendAction(SoundNormalizationUIAction.SetSoundNormalization(true))

        awaitSoundbar { soundbar.setting(V3, 0x1D)?.contentEquals(byteArrayOf(1)) == true }
    }

    @Test
    fun wakingTheSoundbarFromStandbyEnablesItsDashboard() {
        // In standby (2) when the app reads it, then woken on the soundbar itself, which reports its power.
        soundbar.putSetting(V3, V3_POWER, byteArrayOf(2))
        val manager = connect()
        link.await { manager.readDeviceSettings() }
        fun inputSourceEnabled() = manager.dashboardListItemState.value.listItems.single { it.id == FeatureIds.FEATURE_INPUT_SOURCE }.enabled
        assertFalse(inputSourceEnabled())

        soundbar.putSetting(V3, V3_POWER, byteArrayOf(1))
        link.notifyFromHeadset(byteArrayOf(V3_POWER.toByte(), StandInHeadset.STATUS_OK, 1, 1))

        awaitSoundbar { inputSourceEnabled() }
    }

    /**
     * Here and not from the app's start (FeatureJobsTest), whose Realm library loads on x86_64 only: the dashboard
     * header's power button sends the same action.
     */
    @Test
    fun standbyTheSoundbarDidNotTakeKeepsShowingItAwake() {
        val manager = connect()
        link.await { manager.readDeviceSettings() }
        assertEquals(Power.Awake, manager.powerState.value.power)
        link.failWrites = true

        manager.sendAction(PowerUIAction.SetPower(false))

        link.await { delay(1_000) }
        assertEquals(Power.Awake, manager.powerState.value.power)
    }

    /** Here and not from the app's start, for the same reason; the input source sheet sends the same action. */
    @Test
    fun anInputSourceTheSoundbarDidNotTakeKeepsShowingItsOwn() {
        val manager = connect()
        link.await { manager.readDeviceSettings() }
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(context.getString(R.string.input_source_bluetooth), manager.inputSourceFeature.description)
        link.failWrites = true

        // USB, the second source.
        manager.sendAction(InputSourceUIAction.SetInputSource(1))

        link.await { delay(1_000) }
        assertEquals(context.getString(R.string.input_source_bluetooth), manager.inputSourceFeature.description)
    }

    companion object {
        const val ADDRESS = "AA:BB:CC:DD:EE:05"
        val SERVICE: UUID = UUID.fromString("0000fd65-0000-1000-8000-00805f9b34fb")
    }
}
