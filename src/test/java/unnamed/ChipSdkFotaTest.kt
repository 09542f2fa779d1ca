package unnamed

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.lorvevel.liblogger.LorvevelLogger
import android.os.Handler
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

/**
 * The chip SDK's RACE packets and the FOTA manager's query of a single device, with a connection
 * that records what would go over the link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChipSdkFotaTest {

    private class RecordingConnection : DeviceConnection() {
        val sent = mutableListOf<ByteArray>()
        override fun closeBus() {}
        override fun initBus() {}
        override fun isBusOpen() = true
        override fun openBus() = true
        override fun reopen() {}
        override fun writeData(data: ByteArray): Boolean = sent.add(data)
        override fun enqueueTx(stage: MmiStage) {}
        override fun onTxDone(lockerKey: String) {}
    }

    private val connection = RecordingConnection().apply { logger = LorvevelLogger.getInstance() }

    /** A manager set up as the AB1568 FOTA control sets it up, for one device over the recording link. */
    private val manager = FotaManager2().apply {
        logger = LorvevelLogger.getInstance()
        listeners = mutableListOf()
        observers = LinkedList()
        agentConfig = TransferConfig(1)
        partnerConfig = TransferConfig(0)
        flashAllowed = true
        batteryThreshold = 50
        pingLock = ReentrantLock()
        timerLock = ReentrantLock()
        longPacketLock = ReentrantLock()
        connection = this@ChipSdkFotaTest.connection
        handler = Handler(Looper.getMainLooper())
    }
    private val packets = HostPacketDispatcher(2, manager)

    @After
    fun stopTimers() {
        manager.cancelRetryTimers()
        RacePacket.routeToPartner = false
    }

    private fun indication(raceId: Int, vararg payload: Int) =
        RacePacket(0x5D.toByte(), ByteArray(payload.size) { payload[it].toByte() }, raceId).buildRequest()

    private fun sentRaceIds() = connection.sent.map { PacketParser.getRaceId(it) }

    @Test
    fun `a RACE packet carries its type, length and race id little-endian, and the RX side splits a stream back into packets`() {
        val request = RacePacket(0x5A.toByte(), byteArrayOf(1, 2), 0x1C04).buildRequest()
        assertArrayEquals(byteArrayOf(0x05, 0x5A, 4, 0, 0x04, 0x1C, 1, 2), request)
        RacePacket.routeToPartner = true
        assertEquals(0x15.toByte(), RacePacket(0x5A.toByte(), null, 0x1C04).buildRequest()[0])

        val response = indication(0x0CD6, 0, 0, 80)
        val rx = LorvevelPacketParser(1)
        // Noise, one whole packet, then a packet cut in two by the link.
        rx.append(byteArrayOf(0x7F) + request + response.copyOfRange(0, 5))
        assertEquals(1, rx.packets.size)
        rx.append(response.copyOfRange(5, response.size))
        assertEquals(2, rx.packets.size)
        assertEquals(0x0CD6, PacketParser.getRaceId(rx.packets[1]))
        assertEquals(0.toByte(), PacketParser.getStatus(0x0CD6, rx.packets[1]))
    }

    @Test
    fun `the query of a single device asks battery, version and state in turn, then starts the transfer, and a low battery stops it with a cancel`() {
        manager.queryAfterConnected()
        assertEquals(listOf(0x0CD6), sentRaceIds())

        // The battery answer (agent, 80 %) completes the first stage; the version query follows.
        packets.onHostPacketReceived(indication(0x0CD6, 0, 0, 80))
        assertEquals(listOf(0x0CD6, 7175), sentRaceIds())
        // The version answer: role 0, three bytes of version text; then the state query.
        packets.onHostPacketReceived(indication(7175, 0, 0, 3, '1'.code, '.'.code, '2'.code))
        assertEquals("1.2", manager.agentInfo)
        assertEquals(listOf(0x0CD6, 7175, 7172), sentRaceIds())
        // The state answer (0x0000: nothing written yet) starts the single-device transfer a
        // second later: its first stage asks for the partition to update (race id 7168).
        manager.filePath = File.createTempFile("firmware", ".bin").apply { writeBytes(ByteArray(4096)); deleteOnExit() }.path
        packets.onHostPacketReceived(indication(7172, 0, 0, 0))
        assertEquals(0, manager.historyState)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(0x0CD6, 7175, 7172, 7168), sentRaceIds())

        // A new query where the agent reports 20 %: below the threshold of 50 nothing more is
        // asked; the FOTA is cancelled (race id 7171, single form 1, reason 1).
        connection.sent.clear()
        manager.stageQueue.clear()
        manager.singleAction = FotaAction.UNKNOWN
        manager.queryAfterConnected()
        packets.onHostPacketReceived(indication(0x0CD6, 0, 0, 20))
        assertFalse(manager.flashAllowed)
        assertEquals(listOf(0x0CD6, 7171), sentRaceIds())
        assertArrayEquals(byteArrayOf(7, 1, 1), connection.sent.last().copyOfRange(6, 9))
    }

    @Test
    fun `a check-integrity answer with no request of the stage on record is still read`() {
        // Status 0, one recipient, the agent: the partner's state check comes next.
        val stage = CheckIntegrityCommand2(manager, 0)
        assertTrue(stage.handleResponse(7169, 0x5D.toByte(), indication(7169, 0, 1, 0, 0)))
        assertEquals(FotaPackage.WritePartnerStateCheckIntegrity_stages, stage.skipType)
    }

    @Test
    fun `a role switch the update did not ask for stops it with a cancel`() {
        connection.stateListeners = FotaListenerMgr().apply { listeners = ConcurrentHashMap<Any, Any>() }
        manager.queryAfterConnected()
        assertEquals(listOf(0x0CD6), sentRaceIds())

        // The headsets swap roles on their own (RHO done: module 20, result 0, agent channel 1).
        val rhoDone = RacePacket(0x5A.toByte(), byteArrayOf(20, 0, 0, 1), 0x0900).buildRequest()
        packets.onHostPacketReceived(rhoDone)
        // The update does not hang: two seconds later the cancel (race id 7171) goes out.
        val deadline = System.currentTimeMillis() + 5000
        while (7171 !in sentRaceIds() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(listOf(0x0CD6, 7171), sentRaceIds())
    }

    @Test
    fun `the Actions OTA reads the blocks a device asks for with a two-byte bitmap`() {
        val ota = OtaManager(null, null)
        ota.filePath = File.createTempFile("firmware", ".bin").apply { writeBytes(ByteArray(8192)); deleteOnExit() }.path
        // A device that holds no block yet asks for 16 (item 3: two bytes, no bit set), counted
        // as the transfer worker counts them.
        val chunks = ota.readChunks(0, ByteArray(2), 8192, 16)
        assertEquals(16, chunks.size)
        ota.closeFile()
    }

    @Test
    fun `the Actions OTA reads only the blocks a device still lacks`() {
        val ota = OtaManager(null, null)
        ota.filePath = File.createTempFile("firmware", ".bin").apply { writeBytes(ByteArray(8192) { (it / 512).toByte() }); deleteOnExit() }.path
        // A device that holds the first 8 of 16 blocks (item 3: FF 00) asks for the rest, counted
        // as the transfer worker counts them: blocks 8 to 15 come back, once each.
        val chunks = ota.readChunks(0, byteArrayOf(0xFF.toByte(), 0), 8192, 16)
        assertEquals((8..15).toList(), chunks.map { (it as ByteArray)[0].toInt() })
        ota.closeFile()
    }
}
