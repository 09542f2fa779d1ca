package com.daltanor.audio.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.audio.ui.ScreenTestBed
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.device.EarbudsJobsTest
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset
import standin.headset.StandInHeadset.Companion.V3

/**
 * The jobs of a known pair of earbuds (the catalogue's `hammerhead_t2v3`, a T2 V3 on the chip's link, which the
 * known-headset harness's link serves at its address), from the app's start: the fit test through their dashboard and
 * settings, both buds' battery on the dashboard, and a switch whose write fails, there and on older buds (the
 * Hammerhead Pro HS and the Hammerhead, on the AudioWise link, under the same catalogue entry).
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class EarbudsAppJobsTest {
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    // both buds' firmware versions, as a pair answers
    private val run = KnownHeadset(compose, StandInHeadset(firmwareVersion = byteArrayOf(1, 2, 3, 0, 1, 2, 3, 0)))

    @After fun close() = run.leave()

    /** The buds' settings, once their reads are through: the gesture state shows the buds' own (on). */
    private fun earbudsSettings() {
        run.headset.putSetting(StandInHeadset.CLASS_SETTINGS, 0x22, byteArrayOf(1, 1))
        run.start(DeviceManagerKey.HAMMERHEAD_T2V3, "hammerhead_t2v3", ScreenTestBed.ADDRESS, tws = true).open("WIRELESS EARBUDS")
        run.openSettings()
        run.until { switchOf("Gesture state")?.takeIf { it.config[SemanticsProperties.ToggleableState] == ToggleableState.On } }
    }

    /** The switch of the row titled [title] (the first toggle after its title), or null while the screen shows none. */
    private fun switchOf(title: String): SemanticsNode? {
        val nodes = run.nodes()
        val row = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == title } }
        return if (row < 0) null else nodes.drop(row).firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
    }

    /**
     * The user turns on the [title] switch, off as the buds hold it, while [link] fails each write (the link kept):
     * a second later the switch still shows off.
     */
    private fun switchOnThatFails(link: HeadsetGattLink, title: String) {
        assertEquals(ToggleableState.Off, run.until { switchOf(title) }.config[SemanticsProperties.ToggleableState])
        link.failWrites = true
        switchOf(title)!!.config[SemanticsActions.OnClick].action!!.invoke()
        val second = System.nanoTime() + 1_000_000_000
        run.until { true.takeIf { System.nanoTime() > second } }
        assertEquals(ToggleableState.Off, switchOf(title)!!.config[SemanticsProperties.ToggleableState])
        link.failWrites = false
    }

    @Test
    fun `fit test`() {
        // the right bud sits loose
        run.headset.earbudFit = true to false
        earbudsSettings()
        run.click("Earbud fitting test")
        run.waitFor("One or both earbuds are not")
        // the user puts both buds in: the buds report it on their own (wear state: left, right worn), until the screen
        // takes it (the link's notification queue holds one waiting frame)
        run.until {
            run.link.notifyFromHeadset(run.headset.notification(StandInHeadset.CLASS_SETTINGS, 0x9F, byteArrayOf(0, 1, 1)))
            run.texts().takeIf { "Take The Test" in it }
        }
        run.click("Take The Test")
        // the headset measures and reports each bud's seal: one sits loose, and the screen says so
        assertTrue("Test Again" in run.waitFor("SOMETHING IS NOT RIGHT"))
    }

    @Test
    fun `battery of both buds after a short frame`() {
        run.headset.batteryLevel = 60
        run.headset.rightBatteryLevel = 70
        run.start(DeviceManagerKey.HAMMERHEAD_T2V3, "hammerhead_t2v3", ScreenTestBed.ADDRESS, tws = true).open("WIRELESS EARBUDS")
        run.waitFor("Battery level Right 70")
        // a frame cut short after the notification header's first bytes, then the buds report their battery on their own
        run.link.notifyFromHeadset(byteArrayOf(0x0A, 0x60, 0, 0, 0))
        run.link.notifyFromHeadset(run.headset.notification(StandInHeadset.CLASS_POWER, 0x80, byteArrayOf(45, 55)))
        run.until { run.texts().takeIf { it.containsAll(listOf("Battery level Left 45", "Battery level Right 55")) } }
    }

    @Test
    fun `auto pause whose write fails stays off on the dashboard`() {
        run.start(DeviceManagerKey.HAMMERHEAD_T2V3, "hammerhead_t2v3", ScreenTestBed.ADDRESS, tws = true).open("WIRELESS EARBUDS")
        switchOnThatFails(run.link, "Auto pause")
    }

    @Test
    fun `low power mode whose write fails stays off on the dashboard`() {
        // the Hammerhead Pro HS offers low power mode from firmware 1.4.4.3, on its AudioWise link under the service 0xFD65
        run.headset.firmwareVersion = byteArrayOf(1, 4, 4, 3)
        val uuids = EarbudsJobsTest.PRO_HS_LINK
        val link = HeadsetGattLink(run.headset, EarbudsJobsTest.ADDRESS, uuids[0], uuids[1], uuids[2])
        run.start(DeviceManagerKey.HAMMERHEAD_PRO_HS, EarbudsJobsTest.KEY, EarbudsJobsTest.ADDRESS, tws = true).open("WIRELESS EARBUDS")
        switchOnThatFails(link, "Low power mode")
    }

    @Test
    fun `compatibility mode whose write fails stays off in the settings`() {
        // the Hammerhead (T2) offers compatibility mode from firmware 1.10.7; off is 1 (0 is on)
        run.headset.firmwareVersion = byteArrayOf(1, 10, 7, 0)
        run.headset.putSetting(V3, 0x26, byteArrayOf(1))
        val uuids = EarbudsJobsTest.AUDIOWISE_LINK
        val link = HeadsetGattLink(run.headset, EarbudsJobsTest.ADDRESS, uuids[0], uuids[1], uuids[2])
        run.start(DeviceManagerKey.HAMMERHEAD, EarbudsJobsTest.KEY, EarbudsJobsTest.ADDRESS, tws = true).open("WIRELESS EARBUDS")
        run.openSettings()
        switchOnThatFails(link, "Compatibility mode")
    }
}
