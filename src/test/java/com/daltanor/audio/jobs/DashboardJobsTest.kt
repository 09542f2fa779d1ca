package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.di.RoomModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
}
