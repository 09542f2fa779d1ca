package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.di.RoomModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    // The screens' effects run on the main thread, as on a device (the flows that they collect are emitted from other threads too).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)

    @After
    fun leave() = known.close()

    @Test
    fun `dashboard`() {
        known.dashboard()
        // the headset's battery and the features its manager lists, from the settings it read on connecting
        known.until {
            known.texts().takeIf { it.containsAll(listOf("80%", "Equalizer", "Mic equalizer", "Gaming mode", "HS mode", "Haptic audio")) }
        }
        // connecting on the way read the headset's classic address and stored it with the known device
        val database = RoomModule.provideAudioAppDatabase(known.app)
        assertEquals("11:22:33:44:55:66", runBlocking { database.knownDeviceDao().getSelected() }?.classicMacAddress)
        database.close()
    }

    @Test
    fun `switches the headset did not take`() {
        known.dashboard()
        known.waitFor("HS mode Switch off")

        // gaming mode and HS mode switched on while the link refuses each write: the rows keep the headset's own values
        known.link.failWrites = true
        known.click("Gaming mode Switch off")
        known.click("HS mode Switch off")
        val second = System.nanoTime() + 1_000_000_000
        val shown = known.until { known.texts().takeIf { System.nanoTime() > second } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Gaming mode Switch off", "HS mode Switch off", "Gaming grade latency")))
        known.link.failWrites = false

        // switched again once the link takes it, gaming mode reaches the headset and its row shows it on
        known.click("Gaming mode Switch off")
        known.until { known.headset.setting(0x18, 0x09)?.takeIf { it.toList() == listOf<Byte>(0, 1) } }
        known.waitFor("Gaming mode Switch on")
    }
}
