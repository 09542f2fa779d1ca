package com.daltanor.audio.jobs

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.daltanor.audio.AppUnderTest
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.di.RoomModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ScanPairJobTest {
    @get:Rule val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    // the stand-in headset advertises and is bonded; the app knows no device yet
    private val run = KnownHeadset(compose)

    @After fun close() = run.leave()

    @Test
    fun `scan and pair with onboarding`() {
        KnownHeadset.cloud
        AppUnderTest(compose).start().also { run.main = it.main }
        run.click("Add Device")
        // the scan list shows the headset under its catalogue name once the scan window closes
        run.click("WIRELESS HEADSET")
        // the pair screen connects, stores the headset and hands on to its dashboard
        run.until { run.texts().takeIf { it.containsAll(listOf("Product", "Settings")) && "Cancel" !in it } }
        val database = RoomModule.provideAudioAppDatabase(run.app)
        val known = runBlocking { database.knownDeviceDao().getAll() }.single()
        database.close()
        assertEquals(DeviceManagerKey.KRAKEN_V3_PRO.type, known.deviceManagerKey)
        assertEquals(run.link.address, known.bleDeviceAddress)
    }
}
