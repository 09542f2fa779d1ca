package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device settings hub of the known, connected headset (about, FAQ and feedback: com.daltanor.audio.SettingsJobsTest). */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsJobTest {
    // The screens' effects run on the main thread, as on a device (the flows that they collect are emitted from other threads too).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)

    @Test
    fun `job 15 device settings`() {
        known.settings()
        assertTrue(known.texts().containsAll(listOf("WIRELESS HEADSET", "Connected", "FAQ", "About")))
    }
}
