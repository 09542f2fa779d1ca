package com.daltanor.audio.jobs

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.Screen
import com.daltanor.data.DataLayer
import com.daltanor.device.KrakenJobsTest
import com.daltanor.device.LaylaHubJobsTest
import com.daltanor.device.SoundbarJobsTest
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
    fun `layla hub`() {
        run.headset.links[2] = LaylaHubJobsTest.EARBUDS
        run.start(DeviceManagerKey.LAYLA_T3, address = link.address).open("WIRELESS HEADSET") {
            "Link device" in it && "Cancel" !in it
        }
        // the dashboard counts the devices in the hub's link table, and opens the hub's link settings
        assertTrue(run.texts().toString(), "Device linked 1" in run.texts())
        run.click("Link device")
        run.waitFor("LINK SETTINGS")
    }

    @Test
    fun `the hub's CFU update is offered and shared`() {
        // the phone is online: the hub's manager asks the cloud's CFU list for the hub's update when it connects
        DataLayer.online(run.app)
        run.start(DeviceManagerKey.LAYLA_T3, address = link.address).open("WIRELESS HEADSET") { "Link device" in it }
        run.waitFor("Hub firmware update available")

        // the notice's share icon, beside its text, hands the update's URL to the share sheet (the notice on screen is
        // tapped until the sheet starts: a tap on a notice that is being shown anew is not taken)
        val chooser = run.until {
            run.nodes().lastOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Hub firmware update available" }
            }?.let { notice ->
                generateSequence(notice.parent) { it.parent }.firstNotNullOf { parent ->
                    parent.children.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                }.config[SemanticsActions.OnClick].action!!.invoke()
            }
            shadowOf(run.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
        }
        assertEquals(
            KnownHeadset.cloud.baseUrl + "Audio/Common/Features/CFU/bin/kraken_v3_pro_01.01.00.00.bin",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT),
        )
    }

    @Test
    fun `the pair guide's command mode link`() {
        run.start(DeviceManagerKey.LAYLA_T3, address = link.address).open("WIRELESS HEADSET") { "Link device" in it }
        // the pair screen's guide menu opens a guide as its item's title, description and animation
        val guide = JSONObject().put("key_device_hash", 1).put("key_title", "Initial setup via Audio app")
            .put("key_description", "First time app setup instruction in Command mode").put("key_lottie_url", "")
        run.main.get().navigatorRepository.navigateTo(Screen.PairGuideScreen(guide.toString(), false))
        run.waitFor("INITIAL SETUP VIA AUDIO APP")
        // its command-mode words are a link (a node of its own under the text) to what command mode is
        val description = run.nodes().first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == guide.getString("key_description") }
        }
        description.children.single().config[SemanticsActions.OnClick].action!!.invoke()
        run.pause(1000)
        assertTrue(run.texts().toString(), "Understanding command mode" in run.texts())
    }

    @Test
    fun `a link the hub did not take leaves the linked devices as they were`() {
        // the hub holds two earbuds, on its first two profiles
        run.headset.links[1] = LaylaHubJobsTest.EARBUDS
        run.headset.links[2] = LaylaHubJobsTest.OTHER_EARBUDS
        run.start(DeviceManagerKey.LAYLA_T3, address = link.address).open("WIRELESS HEADSET") {
            "Link device" in it && "Cancel" !in it
        }
        run.waitFor("Devices linked 2")
        // the link settings, past their command mode notice, show the earbuds the hub reads with their profiles
        run.click("Link device")
        run.click("OK")
        run.waitFor("Hub default")

        // the user takes the first earbuds off, the others move to the hub's first profile, and Update sends the
        // link, which the hub does not take (the link refuses the write): the dashboard still counts both linked
        link.failWrites = true
        run.click("Wireless Earbuds")
        run.until {
            run.nodes().firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Update" } && SemanticsProperties.Disabled !in node.config
            }
        }
        run.click("Update")
        // the screen closes on the dashboard
        run.until { run.texts().takeIf { "Link device" in it && "LINK SETTINGS" !in it } }
        val second = System.nanoTime() + 1_000_000_000
        val shown = run.until { run.texts().takeIf { System.nanoTime() > second } }
        assertTrue(shown.toString(), "Devices linked 2" in shown)
        link.failWrites = false
    }
}
