package com.daltanor.audio.jobs

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.device.EarbudsJobsTest
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset.Companion.CLASS_SETTINGS
import standin.headset.StandInHeadset.Companion.V3

/**
 * The gesture tutorial of a pair of earbuds, stepped into from the app's start through their device settings: the pages of
 * a Hammerhead T2 V3's, and the gesture that a Hammerhead Pro's bud reports in the older tutorial.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialJobTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)

    @After
    fun leave() = known.leave()

    /** Whether this node shows [text], or is the control in the row that does. */
    private fun SemanticsNode.inRow(text: String) =
        listOfNotNull(this, parent).any { row -> row.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    @Test
    fun `gesture tutorial`() {
        // a pair of buds reports both firmware versions; their gestures are on (behind the read's argument 1)
        known.headset.firmwareVersion = byteArrayOf(1, 2, 3, 0, 1, 2, 3, 0)
        known.headset.putSetting(CLASS_SETTINGS, 0x22, byteArrayOf(1, 1))
        val uuids = EarbudsJobsTest.CHIP_LINK
        HeadsetGattLink(known.headset, EarbudsJobsTest.ADDRESS, uuids[0], uuids[1], uuids[2])
        known.start(DeviceManagerKey.HAMMERHEAD_T2V3, EarbudsJobsTest.KEY, EarbudsJobsTest.ADDRESS, tws = true).open("WIRELESS EARBUDS")
        known.openSettings()
        // the settings are read from the buds, the gesture state last: the tutorial's pages are set right after it
        known.until {
            known.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On && it.inRow("Gesture state") }
        }
        known.click("Tutorial")
        // one chip a page (the gestures, ANC, the two radios), the gestures' page first with the buds' common gestures
        val shown = known.waitFor("Available gestures")
        assertTrue(shown.toString(), shown.containsAll(listOf("GESTURES", "ANC", "BLUETOOTH AND 2 4GHZ", "Single tap sc", "Double tap sc")))
        known.click("Double tap sc")
        known.until { known.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Selected) == true && it.inRow("Double tap sc") } }
        // the ANC page explains the feature
        known.click("ANC")
        known.waitFor("Tutorial ANC description")
    }

    @Test
    fun `gesture tutorial from the first connection`() {
        known.headset.firmwareVersion = byteArrayOf(1, 2, 3, 0, 1, 2, 3, 0)
        known.headset.putSetting(CLASS_SETTINGS, 0x22, byteArrayOf(1, 1))
        val uuids = EarbudsJobsTest.CHIP_LINK
        HeadsetGattLink(known.headset, EarbudsJobsTest.ADDRESS, uuids[0], uuids[1], uuids[2])
        known.start(DeviceManagerKey.HAMMERHEAD_T2V3, EarbudsJobsTest.KEY, EarbudsJobsTest.ADDRESS, tws = true)
        // the first connection's onboarding offers the tutorial, which opens before the dashboard reads the buds' settings
        // (its pages with them): the screen opens without pages, and the user goes back and on to the dashboard
        known.click("WIRELESS EARBUDS")
        known.waitFor("Get Started")
        known.click("Tutorial")
        known.waitFor("TUTORIAL")
        known.click("Back")
        known.click("Get Started")
        known.until { known.texts().takeIf(::isDashboard) }
    }

    @Test
    fun `gesture tutorial, the gesture the buds report`() {
        // the Hammerhead Pro (its older tutorial): the bud holds its default gesture table, the left side's
        val table = byteArrayOf(0, -2, -2, -2, 1, -2, 6, 2, -2, -2, -2, -2, -2, 6, -2, 3, -2, -2, 1, -2, 6, -2, 4, -2, -2, 2, -2, 6,
            0, 3, 4, 7, 5, 8, 10, 0, -2, -2, 7, 5, 8, -2)
        known.headset.putSetting(V3, 0x23, table)
        val uuids = EarbudsJobsTest.AUDIOWISE_LINK
        val link = HeadsetGattLink(known.headset, EarbudsJobsTest.ADDRESS, uuids[0], uuids[1], uuids[2])
        known.start(DeviceManagerKey.HAMMERHEAD_PRO, EarbudsJobsTest.KEY, EarbudsJobsTest.ADDRESS, tws = true).open("WIRELESS EARBUDS")
        known.openSettings()
        known.click("Tutorial")
        // the tutorial starts on the bud, which then reports the user's double tap
        known.until { known.headset.received.toList().firstOrNull { it[0] == 0xE0.toByte() } }
        link.notifyFromHeadset(byteArrayOf(0x62, 0x02, 1, 2))
        // the screen names the gesture and the functions the bud's table assigns to it
        val shown = known.waitFor("GESTURE DETECTED")
        assertTrue(shown.toString(), shown.containsAll(listOf("Double tap", "Next track", "Answer switch")))
    }
}
