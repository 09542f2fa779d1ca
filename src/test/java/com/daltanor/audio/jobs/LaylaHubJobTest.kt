package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.device.KrakenJobsTest
import com.daltanor.device.LaylaHubJobsTest
import com.daltanor.device.SoundbarJobsTest
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.headset.HeadsetGattLink

/** The hub (a known `LAYLA_T3` on its own link, a pair of earbuds linked to it) from the app's start. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LaylaHubJobTest {
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val run = KnownHeadset(compose)
    private val link = HeadsetGattLink(run.headset, LaylaHubJobsTest.ADDRESS, SoundbarJobsTest.SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)

    @After fun close() = run.leave()

    @Test
    fun `job 21 the layla hub`() {
        run.headset.links[2] = LaylaHubJobsTest.EARBUDS
        run.start(DeviceManagerKey.LAYLA_T3, address = link.address).open("WIRELESS HEADSET") {
            "Link device" in it && "Cancel" !in it
        }
        // the dashboard counts the devices in the hub's link table, and opens the hub's link settings
        assertTrue(run.texts().toString(), "Device linked 1" in run.texts())
        run.click("Link device")
        run.waitFor("LINK SETTINGS")
    }
}
