package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.headset.StandInHeadset.Companion.AUTO_SLEEP
import standin.headset.StandInHeadset.Companion.AUTO_STANDBY
import standin.headset.StandInHeadset.Companion.CLASS_POWER

@RunWith(RobolectricTestRunner::class)
class DeviceSettingsJobTest {
    // The screens' effects run on the main thread, as on a device (the flows that they collect are emitted from other threads too).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)

    @After
    fun leave() = known.close()

    @Test
    fun `device settings`() {
        // the headset sleeps on its own after 30 minutes (1800 s)
        known.headset.putSetting(CLASS_POWER, AUTO_SLEEP, byteArrayOf(0, 1))
        known.headset.putSetting(CLASS_POWER, AUTO_STANDBY, byteArrayOf(0x07, 0x08))
        known.settings()
        known.waitFor("After 30 minutes")

        // auto shutoff: another time chosen in its dialog reaches the headset and shows on the row
        known.click("Auto shutoff")
        known.click("After 15 minutes")
        known.click("OK")
        known.until { known.headset.setting(CLASS_POWER, AUTO_STANDBY)?.takeIf { it.toList() == listOf<Byte>(0x03, 0x84.toByte()) } }
        known.waitFor("After 15 minutes")

        // a time whose write fails (the link refuses it) leaves the row at the headset's own time
        known.link.failWrites = true
        known.click("Auto shutoff")
        known.click("After 30 minutes")
        known.click("OK")
        val second = System.nanoTime() + 1_000_000_000
        val shown = known.until { known.texts().takeIf { System.nanoTime() > second } }
        assertTrue(shown.toString(), "After 15 minutes" in shown && "After 30 minutes" !in shown)
        known.link.failWrites = false

        // forget device: the dialog names the headset; confirmed, the known device is gone and the app asks for a new one
        known.click("Forget device")
        known.waitFor("You are about to unpair WIRELESS HEADSET")
        known.click("Forget")
        known.until { known.knownDevices().takeIf { it.isEmpty() } }
    }
}
