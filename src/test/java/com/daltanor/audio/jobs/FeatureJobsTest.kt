package com.daltanor.audio.jobs

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.audio.ui.product.chroma.ChromaRGBActivity
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.KrakenEqualizer.Mode.DEFAULT
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.KrakenEqualizer.Mode.VOCAL
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.device.EarbudsJobsTest
import com.daltanor.device.KrakenJobsTest
import com.daltanor.device.SoundbarJobsTest
import com.daltanor.device.model.remap.CommonFunction
import com.daltanor.device.model.remap.RemapTouchEvent
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset.Companion.LIGHTING_EFFECT
import standin.headset.StandInHeadset.Companion.V3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dashboard's feature screens of the known headset (a BlackShark V3, or another family), each stepped into from the app's start. */
@RunWith(RobolectricTestRunner::class)
class FeatureJobsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    private val known = KnownHeadset(compose)
    private val headset = known.headset

    @After
    fun leave() = known.leave()

    private fun setting(id: Int) = headset.setting(0x18, id)?.toList()

    @Test
    fun `equalizer v1`() {
        // a Kraken's classic (audio) side, paired with the phone, has its BLE address with the fourth byte one less
        headset.classicMacAddress = byteArrayOf(0xAA.toByte(), 0xBB.toByte(), 0xCC.toByte(), 0xDC.toByte(), 0xEE.toByte(), 0x03)
        headset.putSetting(V3, 0x13, byteArrayOf(DEFAULT.id.toByte()))
        HeadsetGattLink(headset, KrakenJobsTest.ADDRESS, KrakenJobsTest.SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)
        known.start(DeviceManagerKey.KRAKEN_BT, "kraken_v3_pro", KrakenJobsTest.ADDRESS, tws = false).open("WIRELESS HEADSET")
        known.click("Equalizer")
        known.click("Eq vocal")
        assertEquals(listOf(VOCAL.id.toByte()), known.until { headset.setting(V3, 0x13)?.toList()?.takeIf { it != listOf(DEFAULT.id.toByte()) } })
    }

    @Test
    fun `equalizer v2`() {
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
    fun `mic equalizer`() {
        known.dashboard()
        known.click("Mic equalizer")
        known.waitFor("Eq broadcast")
        known.click("Eq broadcast")
        known.until { setting(0x00) }
        assertEquals(0x22.toByte(), setting(0x00)!!.last())
    }

    @Test
    fun `media remote`() {
        HeadsetGattLink(headset, SoundbarJobsTest.ADDRESS, SoundbarJobsTest.SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)
        known.start(DeviceManagerKey.LEVIATHAN_PRO, "kraken_v3_pro", SoundbarJobsTest.ADDRESS, tws = false).open("WIRELESS HEADSET")
        // the header's power control, "Switch on" while the soundbar is awake: its first button opens the remote
        val power = known.until { known.nodes().firstOrNull { "Switch on" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        power.children.first().config[SemanticsActions.OnClick].action!!.invoke()
        // the remote (the dashboard gone) shows icons only on its buttons; previous, play/pause and next make its grid's bottom row
        known.until { known.texts().takeIf { "Stereo" in it && "Settings" !in it } }
        val buttons = known.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val bottomRow = buttons.filter { it.boundsInRoot.top == buttons.maxOf { b -> b.boundsInRoot.top } }.sortedBy { it.boundsInRoot.left }
        bottomRow[1].config[SemanticsActions.OnClick].action!!.invoke()
        known.until { headset.received.firstOrNull { it[0] == 0xE0.toByte() } }
    }

    @Test
    fun `media remote, the volume source toggle shows the source in use`() {
        HeadsetGattLink(headset, SoundbarJobsTest.ADDRESS, SoundbarJobsTest.SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)
        known.start(DeviceManagerKey.LEVIATHAN_PRO, "kraken_v3_pro", SoundbarJobsTest.ADDRESS, tws = false).open("WIRELESS HEADSET")
        val power = known.until { known.nodes().firstOrNull { "Switch on" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        power.children.first().config[SemanticsActions.OnClick].action!!.invoke()
        // the soundbar's volume source starts on (the slider controls the soundbar, not the subwoofer): its toggle shows it on
        val source = known.until {
            known.nodes().firstOrNull { "Stereo" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        }
        assertEquals(ToggleableState.On, source.config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun `media remote, an audio mode the soundbar does not take leaves its mode selected`() {
        // the soundbar plays in virtual surround (mode 2)
        headset.putSetting(V3, 0x1C, byteArrayOf(2))
        val link = HeadsetGattLink(headset, SoundbarJobsTest.ADDRESS, SoundbarJobsTest.SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)
        known.start(DeviceManagerKey.LEVIATHAN_PRO, "kraken_v3_pro", SoundbarJobsTest.ADDRESS, tws = false).open("WIRELESS HEADSET")
        val power = known.until { known.nodes().firstOrNull { "Switch on" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        power.children.first().config[SemanticsActions.OnClick].action!!.invoke()
        known.until { known.texts().takeIf { "Stereo" in it && "Settings" !in it } }
        // the audio mode's button, the last of the row above previous, play/pause and next, opens the modes in a sheet
        // (one radio button a mode, in the sheet's order) with the soundbar's own mode selected
        val buttons = known.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val row = buttons.map { it.boundsInRoot.top }.distinct().sorted().let { it[it.size - 2] }
        buttons.filter { it.boundsInRoot.top == row }.maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        val modes = listOf("Stereo", "Sp virtual headset", "Sp virtual surround", "Sp 3d roomfill")
        fun selected() = known.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
            .indexOfFirst { it.config[SemanticsProperties.Selected] }.let { modes.getOrNull(it) }
        known.until { selected()?.takeIf { it == "Sp virtual surround" } }

        // a mode whose write fails (the link refuses it) leaves the soundbar's mode selected
        link.failWrites = true
        known.click("Sp 3d roomfill")
        val second = System.nanoTime() + 1_000_000_000
        assertEquals("Sp virtual surround", known.until { selected().takeIf { System.nanoTime() > second } })
        link.failWrites = false
    }

    @Test
    fun `remap`() {
        // the bud is the primary, which reports itself the left one (its role byte is zero), and holds the Hammerhead
        // Pro's default gesture table for that side
        val table = byteArrayOf(0, -2, -2, -2, 1, -2, 6, 2, -2, -2, -2, -2, -2, 6, -2, 3, -2, -2, 1, -2, 6, -2, 4, -2, -2, 2, -2, 6,
            0, 3, 4, 7, 5, 8, 10, 0, -2, -2, 7, 5, 8, -2)
        headset.putSetting(V3, 0x23, table)
        val uuids = EarbudsJobsTest.AUDIOWISE_LINK
        HeadsetGattLink(headset, EarbudsJobsTest.ADDRESS, uuids[0], uuids[1], uuids[2])
        known.start(DeviceManagerKey.HAMMERHEAD_PRO, EarbudsJobsTest.KEY, EarbudsJobsTest.ADDRESS, tws = true).open("WIRELESS EARBUDS")
        known.click("Remap")
        known.click(known.until { known.texts().firstOrNull { it.startsWith("Left earbud Double tap Assigned to") } })
        known.click("Volume down")
        // the screen shows the new function once the bud has answered the write of its new table
        known.waitFor("Left earbud Double tap Assigned to Volume down")
        // the double tap's common function stands in the table's fifth row
        val cell = RemapTouchEvent.DOUBLE_TAP.ordinal + RemapTouchEvent.entries.size * 4
        assertEquals(CommonFunction.VOLUME_DOWN.value, headset.setting(V3, 0x23)!![cell])
    }

    @Test
    fun `lighting`() {
        known.start(DeviceManagerKey.KRAKEN_V3_PRO, "kraken_v3_pro", known.link.address, tws = false).open("WIRELESS HEADSET")
        known.click("Chroma")
        // the Chroma route starts the colour picker's activity
        val intent = known.until { shadowOf(known.main.get()).nextStartedActivity }
        val chroma = Robolectric.buildActivity(ChromaRGBActivity::class.java, intent).setup()
        try {
            fun View.labelled(text: String): View? = if (contentDescription == text) this
                else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).labelled(text) } }
            // the user looks at the picker a moment (the activity ignores an effect in its first second)
            Thread.sleep(1200)
            known.pause(1500)
            // a tap on the carousel's Spectrum mode scrolls it to the middle; the mode snapped there is applied
            (known.until { chroma.get().window.decorView.labelled("Spectrum") }.parent as View).performClick()
            // behind its two arguments: the Spectrum effect (3), its direction and speed
            known.until { setting(LIGHTING_EFFECT)?.takeIf { it.drop(2) == listOf<Byte>(3, 0, 0) } }
        } finally {
            chroma.pause().stop().destroy()
        }
    }
}
