package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard's feature screens of the known headset (a BlackShark V3), each stepped into from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FeatureJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)
    private val headset = known.headset

    @After
    fun leave() = known.close()

    private fun setting(id: Int) = headset.setting(0x18, id)?.toList()

    @Test
    fun `job 6 equalizer v2`() {
        known.dashboard()
        known.click("Equalizer")
        // the headset's own presets, with the cloud's names for those the cloud's list for the headset holds (ids 1 and 2)
        val shown = known.waitFor("Bass Boost")
        assertTrue(shown.containsAll(listOf("Balanced", "Bass Boost", "Reorder EQs", "Edit EQ")))
        known.click("Bass Boost")
        // the headset's table is written back (behind its arguments 0, 1) with that preset's slot the active one
        val table = known.until { headset.setting(0x18, 0x0C)?.takeIf { it.size > 9 * 26 } }.drop(2).chunked(26)
        assertEquals(listOf(2), table.filter { it[23] == 1.toByte() }.map { it[24].toInt() })
    }

    @Test
    fun `job 7 mic equalizer`() {
        known.dashboard()
        known.click("Mic equalizer")
        known.waitFor("Eq broadcast")
        known.click("Eq broadcast")
        known.until { setting(0x00) }
        assertEquals(0x22.toByte(), setting(0x00)!!.last())
    }
}
