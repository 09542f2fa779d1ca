package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceInfoJobTest {
    // The screens' effects run on the main thread, as on a device (the flows that they collect are emitted from other threads too).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)

    @After
    fun leave() = known.close()

    @Test
    fun `device info`() {
        known.settings()
        known.click("Device information")
        // the product and the firmware version the headset reports
        known.waitFor("DEVICE INFORMATION")
        known.waitFor("Firmware version 1.2.3.0")
    }
}
