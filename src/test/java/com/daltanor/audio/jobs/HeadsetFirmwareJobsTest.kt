package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.utils.ClassicMacUtilsImpl
import com.daltanor.device.KrakenJobsTest
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset
import java.util.zip.ZipInputStream

/**
 * The firmware jobs of a known Kraken headset (the catalogue's `kraken_v3_pro` on the Kraken's own link), whose
 * firmware manifest and package come from the cloud stand-in: from the app's start through its dashboard, settings
 * and device information.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HeadsetFirmwareJobsTest {
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)
    // two versions, as the headset reports them: its main controller's, then its voice prompt's (ending in its language)
    // its classic side (audio) stands at the address the Kraken's pairing derives from its BLE address
    private val run = KnownHeadset(compose, StandInHeadset(
        firmwareVersion = byteArrayOf(1, 2, 3, 0, 1, 0, 0, 0),
        classicMacAddress = ClassicMacUtilsImpl().getClassicMacAddress(KrakenJobsTest.ADDRESS, KrakenJobsTest.ADDRESS)
            .split(":").map { it.toInt(16).toByte() }.toByteArray(),
    ))
    private val link = HeadsetGattLink(run.headset, KrakenJobsTest.ADDRESS, KrakenJobsTest.SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)

    @After fun close() = run.leave()

    @Test
    fun `voice prompt`() {
        run.start(DeviceManagerKey.KRAKEN_BT, address = link.address).open("WIRELESS HEADSET").openSettings()
        run.click("Prompt language")
        // the user reads the caution for a second; past it, the firmware update screen installs the chosen language's
        // prompts from the cloud's package, and its Done leads back to the languages for a second one
        for ((language, image) in listOf("Lang de" to "AD_DE.img", "Lang fr" to "AD_FR.img")) {
            run.click(language)
            run.waitFor("Proceed")
            run.pause(1000)
            run.click("Proceed")
            run.click("Done")
            assertArrayEquals(cloudImage(image), run.headset.installedImage)
        }
    }

    @Test
    fun `firmware update`() {
        run.start(DeviceManagerKey.KRAKEN_BT, address = link.address).open("WIRELESS HEADSET").openSettings()
        run.click("Device information")
        run.click("Update Firmware")
        run.click("Update")
        // the update screen installs each image of the cloud's package (the prompts in the headset's language, English),
        // the headset restarts, and the app reconnects to it and reports the update done, with no failure on the way
        val seen = HashSet<String>()
        run.until { run.texts().also(seen::addAll).takeIf { "Firmware Update Completed" in it } }
        assertFalse(seen.toString(), "An error occurred" in seen)
        assertEquals(1, run.headset.reboots)
        assertEquals(
            listOf("MC", "DC", "D2", "DP", "CT", "AD_EN").map { cloudImage("$it.img").toList() },
            run.headset.installedImages.map { it.toList() },
        )
    }

    /** An image of the firmware package the cloud stand-in serves. */
    private fun cloudImage(name: String): ByteArray =
        ZipInputStream(javaClass.getResourceAsStream("/standin/cloud/files/Audio/android/prod/firmware/kraken_v3_pro/kraken_v3_pro_firmware_2.1.0.zip")!!).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name == name }.let { zip.readBytes() }
        }
}
