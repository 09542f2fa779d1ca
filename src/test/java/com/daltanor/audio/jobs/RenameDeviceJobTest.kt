package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RenameDeviceJobTest {
    // The screens' effects run on the main thread, as on a device (the flows that they collect are emitted from other threads too).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)

    @After
    fun leave() = known.close()

    @Test
    fun `rename device`() {
        known.start()
        // the known headset's menu on the known-devices screen: Rename
        known.longClick("Wireless Headset")
        known.click("Rename")
        known.type("Desk headset")
        // the screen takes the name once the typing has paused
        known.pause(500)
        known.click("Save")
        // back on the known devices, under its new name
        known.until { known.texts().takeIf { all -> "Save" !in all && all.any { it.equals("Desk headset", ignoreCase = true) } } }
        assertEquals("Desk headset", known.knownDevices().single().localDeviceName)
    }
}
