package com.daltanor.device

import android.app.Application
import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.device.manager.impl.layla.LaylaDeviceManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.headset.HeadsetGattLink
import standin.headset.StandInHeadset

/**
 * The Layla hub's jobs through the manager that
 * [com.daltanor.device.manager.impl.DeviceManagerFactory] creates, against the stand-in hub: its
 * linked devices and their profiles, a button's remap and the CFU update the cloud offers. The hub links the cloud's earbuds
 * (the layla config's supported device: product type 2, model 7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaylaHubJobsTest {
    private val layer = DeviceLayer()
    private val hub = StandInHeadset()
    private val link = HeadsetGattLink(hub, ADDRESS, SoundbarJobsTest.SERVICE, KrakenJobsTest.WRITE, KrakenJobsTest.NOTIFY)

    @After
    fun tearDown() = layer.close()

    private fun connect(): LaylaDeviceManager {
        val device = layer.knownDevice(DeviceManagerKey.LAYLA_T3, ADDRESS)
        val manager = layer.factory.provideCurrentDeviceManager() as LaylaDeviceManager
        link.await { manager.connect(device) }
        return manager
    }

    @Test
    fun linkedDevicesAreShownAndMovedToAnotherProfile() {
        hub.links[2] = EARBUDS
        val manager = connect()
        link.await { manager.readLaylaLink(false) }
        val earbuds = manager.laylaLinkState.value.linkList.single()
        assertEquals(2, earbuds.profileId)
        assertEquals("66:55:44:33:22:11", earbuds.macAddress)

        link.await { manager.linkDevice(listOf(earbuds.deviceId to 1)) }

        assertEquals(listOf(1), hub.links.keys.toList())
        assertArrayEquals(EARBUDS.copyOf(9), hub.links[1]!!.copyOf(9))
        assertEquals(1, manager.laylaLinkState.value.linkList.single().profileId)
    }

    @Test
    fun twoDevicesLinkedToTheFirstTwoProfilesBothStayLinked() {
        hub.links[2] = EARBUDS
        hub.links[3] = OTHER_EARBUDS
        val manager = connect()
        link.await { manager.readLaylaLink(false) }
        val (first, second) = manager.laylaLinkState.value.linkList

        link.await { manager.linkDevice(listOf(first.deviceId to 1, second.deviceId to 2)) }

        assertEquals(listOf(1, 2), hub.links.keys.toList())
        assertArrayEquals(OTHER_EARBUDS.copyOf(9), hub.links[2]!!.copyOf(9))
    }

    @Test
    fun remapAssignsAnEventToTheTopButton() {
        hub.links[1] = EARBUDS
        val manager = connect()
        link.await { manager.readLaylaRemap() }

        link.await { manager.setRemap(1, "TOP_CLICK_1", "next_track") }

        assertEquals(0x46.toByte(), hub.remaps[1.toByte() to TOP_BUTTON]!![0])
        // the state follows the write on the default scope: the top button's one selected event becomes next_track
        fun selected() = manager.laylaRemapState.value.remapList.single().supportedActions
            .single { it.actionKey == "TOP_CLICK_1" }.supportedEvents.filter { it.isSelected }.map { it.eventKey }
        link.await { withTimeout(10_000) { while (selected() != listOf("next_track")) delay(20) } }
    }

    @Test
    fun cfuUpdateIsOfferedUntilDismissed() {
        val manager = connect()

        link.await { manager.checkForCFUUpdate(CLOUD_DEVICE_ID) }
        assertEquals(layer.data.server.baseUrl + "Audio/Common/Features/CFU/bin/kraken_v3_pro_01.01.00.00.bin", manager.cfuUpdateURL)

        manager.dismissCFUUpdate()
        link.await { manager.checkForCFUUpdate(CLOUD_DEVICE_ID) }
        assertEquals("", manager.cfuUpdateURL)
    }

    companion object {
        /** The catalogue entry's device id, which the cloud's CFU list names. */
        const val CLOUD_DEVICE_ID = 1108
        const val ADDRESS = "AA:BB:CC:DD:EE:06"
        const val TOP_BUTTON: Byte = 55

        /** A link table entry: product type, model, edition, the MAC (low byte first), no name. */
        val EARBUDS = byteArrayOf(2, 7, 0, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0)
        val OTHER_EARBUDS = byteArrayOf(2, 7, 0, 0x12, 0x22, 0x33, 0x44, 0x55, 0x66, 0)
    }
}
