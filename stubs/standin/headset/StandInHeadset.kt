package standin.headset

import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A plain headset that answers the app's own frames from its own state. It stands in for a device,
 * which is not rebuilt: each device job runs against it through the test helpers that wire it into
 * Robolectric's Bluetooth shadows. It tells the app's three framings apart by their headers:
 *
 * - V4 (`V4ProtocolUtils`' 8-byte header: flag, transaction id, 0, 0, 0, payload length, command
 *   class, command id, then the payload). A command id with the high bit set reads a setting, one
 *   without it writes the setting; both address the same slot (class, id & 0x7F). Every answer
 *   echoes the transaction id, class and id behind the status byte [STATUS_OK]. A started fit test
 *   reports [earbudFit] on its own afterwards, as a notification (see [pendingNotifications]).
 * - V3 (command, 0, payload length, payload): a command with the high bit set writes the slot of the
 *   command without it, which a read of that command returns (zero until written); answers are
 *   command, [STATUS_OK], length, value. Commands 0xD0 and 0xD1 start and cancel a fit test (confirmed
 *   with 1). Command 0xB0 is the firmware transfer: OTA info, erase, data, CRC check, install
 *   and reboot, kept in [firmwareImage] and [installedImages].
 * - The hub's framing (transaction byte, 0, 0, payload length, class, id, then arguments or
 *   payload): its firmware version and serial, link table (class 0x01, id 0x18 / 0x98 per link id)
 *   and button remaps (class 0x08, id 0x04 / 0x84 per profile and button).
 */
class StandInHeadset(
    var batteryLevel: Int = 80,
    /** A pair of earbuds answers the battery read with both levels, this one (the right bud's) after [batteryLevel]. */
    var rightBatteryLevel: Int? = null,
    var charging: Boolean = false,
    var firmwareVersion: ByteArray = byteArrayOf(1, 2, 3, 0),
    var serialNumber: String = "SI0000000001",
    var classicMacAddress: ByteArray = byteArrayOf(0x11, 0x22, 0x33, 0x44, 0x55, 0x66),
    /**
     * What it advertises under the maker's manufacturer id [MANUFACTURER_ID]: product type, data
     * type and colour, then its state bytes (a scan matches the first three against the catalogue).
     */
    var manufacturerData: ByteArray = byteArrayOf(0x0B, 0x02, 0x01, 0, 0, 0, 0, 0, 0, 0),
) {
    /** Written settings, keyed by (class, id without the read bit); V3 commands use class [V3]. */
    private val settings = HashMap<Pair<Int, Int>, ByteArray>()

    /** The hub's linked devices by link id: type, model, edition, MAC and name as the app wrote them. */
    val links = sortedMapOf<Int, ByteArray>()

    /** The hub's button events (press 1, 2, 3, hold) by (profile, button). */
    val remaps = HashMap<Pair<Byte, Byte>, ByteArray>()

    /** The firmware image received so far, the images installed by the install commands in order, and the last of them. */
    val firmwareImage = ByteArrayOutputStream()
    val installedImages = ArrayList<ByteArray>()
    val installedImage: ByteArray? get() = installedImages.lastOrNull()
    var reboots = 0
        private set

    init {
        // The custom mic equalizer's ten bands start flat (the middle of 0..12), as a new headset's.
        putSetting(CLASS_SETTINGS, 0x01, ByteArray(10) { 6 })
        // The BlackShark V3's equalizer table (read behind arguments 0, 1): nine 26-byte slots of position, vid, ten
        // bands, ten footstep values, enabled, active, id and user-custom; the four factory presets (ids 0-3) are enabled,
        // the first active, as a new headset's.
        putSetting(CLASS_SETTINGS, EQ_TABLE, ByteArray(9 * 26).also { table ->
            for (slot in 0 until 9) {
                table[slot * 26] = slot.toByte(); table[slot * 26 + 1] = slot.toByte(); table[slot * 26 + 24] = slot.toByte()
                table[slot * 26 + 22] = if (slot < 4) 1 else 0
                table[slot * 26 + 23] = if (slot == 0) 1 else 0
            }
        })
    }

    /** How each bud seals in the ear (left, right), which a fit test measures. */
    var earbudFit: Pair<Boolean, Boolean> = true to true

    /** Frames the headset sends on its own once its last answer is out (a fit test's result). */
    val pendingNotifications = ArrayDeque<ByteArray>()

    /** Every frame the app wrote, in order (the tests read it while the link's thread adds to it). */
    val received = CopyOnWriteArrayList<ByteArray>()

    /** The value last written for a setting, or null when the app never wrote it. */
    fun setting(commandClass: Int, commandId: Int): ByteArray? = settings[commandClass to (commandId and 0x7F)]

    /** Puts a setting's value, as if the user had changed it on the headset. */
    fun putSetting(commandClass: Int, commandId: Int, value: ByteArray) {
        settings[commandClass to (commandId and 0x7F)] = value.copyOf()
    }

    /**
     * The answer to one frame, or null for a frame too short to be a command (the app then times
     * out, as it would with a silent device).
     */
    fun answer(frame: ByteArray): ByteArray? {
        if (frame.size < 3) return null
        received.add(frame.copyOf())
        return when {
            frame.size >= HEADER_SIZE && frame[1].toInt() == 0 && frame[2].toInt() == 0 -> answerHub(frame)
            frame.size >= HEADER_SIZE && frame[2].toInt() == 0 && frame[3].toInt() == 0 && frame[4].toInt() == 0 -> answerV4(frame)
            else -> answerV3(frame)
        }
    }

    private fun answerV4(frame: ByteArray): ByteArray {
        val commandClass = frame[6].toInt() and 0xFF
        val commandId = frame[7].toInt() and 0xFF
        val payload = frame.copyOfRange(HEADER_SIZE, frame.size)
        val key = commandClass to (commandId and 0x7F)
        val body: ByteArray = if (commandId and READ_BIT != 0) {
            read(key, payload)
        } else {
            settings[key] = payload
            // A started fit test reports each bud's seal when it is done.
            if (key == CLASS_SETTINGS to FIT_TEST && payload.lastOrNull() == 1.toByte()) {
                pendingNotifications.add(notification(CLASS_SETTINGS, FIT_TEST or READ_BIT, fitResult()))
            }
            // The fit test's start and stop are confirmed with their argument; other writes with the header alone.
            if (key == CLASS_SETTINGS to FIT_TEST) payload else byteArrayOf()
        }
        return byteArrayOf(
            STATUS_OK, frame[1], 0, 0, 0, body.size.toByte(), frame[6], frame[7]
        ) + body
    }

    private fun answerV3(frame: ByteArray): ByteArray {
        val command = frame[0].toInt() and 0xFF
        val payload = frame.copyOfRange(3, frame.size)
        val body: ByteArray = when {
            command == DFU && csr -> csrTransfer(payload)
            command == CSR_OTA_STATUS && csr -> csrStatus()
            command == DFU -> firmwareTransfer(payload)
            // The gesture tutorial's stop is acknowledged with one byte, which the app reads as the tutorial stopped.
            command == TUTORIAL_STOP -> byteArrayOf(0)
            // The fit test's start and cancel are confirmed with 1; they write no setting.
            command == V3_FIT_START || command == V3_FIT_CANCEL -> byteArrayOf(1)
            command and 0x80 != 0 -> byteArrayOf().also { settings[V3 to (command and 0x7F)] = payload }
            command == V3_BATTERY -> byteArrayOf(batteryLevel.toByte())
            command == V3_FIRMWARE -> firmwareVersion.copyOf()
            // Awake (1) until the app writes another power state (0xA0).
            command == V3_POWER -> settings[V3 to V3_POWER] ?: byteArrayOf(1)
            // Both buds worn: left, right.
            command == V3_WEAR -> settings[V3 to V3_WEAR] ?: byteArrayOf(1, 1)
            // A setting the app never wrote holds its factory value, zero.
            else -> settings[V3 to command] ?: byteArrayOf(0)
        }
        return byteArrayOf(frame[0], STATUS_OK, body.size.toByte()) + body
    }

    /** The AudioWise transfer steps (the byte after the length): 2 erase, 4 data, 5 CRC, 6 install, 7 reboot. */
    private fun firmwareTransfer(payload: ByteArray): ByteArray {
        val step = payload.firstOrNull()?.toInt() ?: return byteArrayOf()
        when (step) {
            2 -> firmwareImage.reset()
            4 -> firmwareImage.write(payload, 1, payload.size - 1)
            5 -> return byteArrayOf(5, 0) + crc16(firmwareImage.toByteArray())
            6 -> installedImages.add(firmwareImage.toByteArray().also(::takeVersion))
            7 -> reboots++
        }
        return byteArrayOf(step.toByte())
    }

    /**
     * An AudioWise image opens with its type (two letters) and its version as the headset reports it: the main
     * controller's (MC) and the voice prompts' (AD, ending in their language) become the headset's own.
     */
    private fun takeVersion(image: ByteArray) {
        when (String(image, 0, 2)) {
            "MC" -> image.copyInto(firmwareVersion, 0, 2, 6)
            "AD" -> image.copyInto(firmwareVersion, 4, 2, 6)
        }
    }

    /** A CSR headset (the Opus family) takes its firmware the CSR way: [csrTransfer], [csrStatus]. */
    var csr = false
    private var csrState = 0
    private var csrSize = 0
    private var csrVersion = ByteArray(4)

    /**
     * The CSR transfer steps (0xB0, the byte after the length): 1 begins (version lowest part first, then the
     * image size in three bytes, low first), 2 data, 3 install (the headset takes the image and its version);
     * each answers with the status.
     */
    private fun csrTransfer(payload: ByteArray): ByteArray {
        when (payload.firstOrNull()?.toInt()) {
            1 -> {
                firmwareImage.reset()
                csrVersion = payload.copyOfRange(1, 5).reversedArray()
                csrSize = (1..3).sumOf { (payload[4 + it].toInt() and 0xFF) shl (8 * (it - 1)) }
                csrState = 1
            }
            2 -> {
                firmwareImage.write(payload, 1, payload.size - 1)
                csrState = if (firmwareImage.size() >= csrSize) 3 else 2
            }
            3 -> if (csrState == 3) {
                installedImages.add(firmwareImage.toByteArray())
                firmwareVersion = csrVersion.copyOf()
                csrState = 4
                reboots++
            }
        }
        return csrStatus()
    }

    /** The CSR status (0x30): 0 none, 1 begun, 2 transferring, 3 transferred, 4 installing; the offset in three bytes, high first; the version lowest part first. */
    private fun csrStatus(): ByteArray {
        val offset = firmwareImage.size()
        return byteArrayOf(csrState.toByte(), (offset shr 16).toByte(), (offset shr 8).toByte(), offset.toByte()) + csrVersion.reversedArray()
    }

    private fun answerHub(frame: ByteArray): ByteArray {
        val commandClass = frame[4].toInt() and 0xFF
        val commandId = frame[5].toInt() and 0xFF
        val args = frame.copyOfRange(6, HEADER_SIZE)
        val payload = frame.copyOfRange(HEADER_SIZE, frame.size)
        val body: ByteArray = when {
            commandClass == 0x01 && commandId == LINK_TABLE -> byteArrayOf().also { storeLinks(payload) }
            commandClass == 0x01 && commandId == (LINK_TABLE or READ_BIT) ->
                byteArrayOf(frame[7]) + (links[frame[7].toInt()] ?: ByteArray(9))
            commandClass == CLASS_INFO && commandId == 0x81 -> firmwareVersion.copyOf()
            commandClass == CLASS_INFO && commandId == 0x82 -> serialNumber.toByteArray(Charsets.US_ASCII)
            // A button's events (press 1, 2, 3, hold) per profile: written as profile, button, 0,
            // 0x10, 0x04 and the four codes; read back with each code at an even offset from 6.
            commandClass == REMAP_CLASS && commandId == REMAP -> byteArrayOf().also {
                if (payload.size >= 9) remaps[payload[0] to payload[1]] = payload.copyOfRange(5, 9)
            }
            commandClass == REMAP_CLASS && commandId == (REMAP or READ_BIT) -> {
                val events = remaps[args[0] to args[1]] ?: ByteArray(4)
                byteArrayOf(args[0], args[1], 0, 0x10, 0x04) + events.flatMap { listOf(0.toByte(), it) } + 0
            }
            else -> byteArrayOf()
        }
        return frame.copyOfRange(0, 3) + byteArrayOf(body.size.toByte()) + frame.copyOfRange(4, HEADER_SIZE) + body
    }

    /** A link table: per entry its link id, type, model, edition, 6 MAC bytes, name length and name. */
    private fun storeLinks(table: ByteArray) {
        var i = 0
        while (i + 11 <= table.size) {
            val end = i + 11 + (table[i + 10].toInt() and 0xFF)
            val entry = table.copyOfRange(i + 1, minOf(end, table.size))
            if (entry.take(9).any { it.toInt() != 0 }) links[table[i].toInt()] = entry else links.remove(table[i].toInt())
            i = end
        }
    }

    /**
     * A notification the headset sends on its own (class, id and payload), in the same framing
     * behind 0x0A 0x60, which is what the managers and `V4ProtocolUtils.isNotify` look for.
     */
    fun notification(commandClass: Int, commandId: Int, payload: ByteArray): ByteArray =
        byteArrayOf(0x0A, 0x60, 0, 0, 0, payload.size.toByte(), commandClass.toByte(), commandId.toByte()) + payload

    private fun read(key: Pair<Int, Int>, request: ByteArray): ByteArray = when (key) {
        CLASS_INFO to ID_FIRMWARE -> firmwareVersion.copyOf()
        // The serial is followed by two bytes the app's mapper skips.
        CLASS_INFO to ID_SERIAL -> serialNumber.toByteArray(Charsets.US_ASCII) + byteArrayOf(0, 0)
        // The classic MAC stands behind the request's argument and before two bytes the readers skip.
        CLASS_INFO to ID_MAC -> request + classicMacAddress + byteArrayOf(0, 0)
        CLASS_POWER to ID_BATTERY -> rightBatteryLevel?.let { byteArrayOf(batteryLevel.toByte(), it.toByte()) }
            ?: byteArrayOf(0, batteryLevel.toByte())
        CLASS_POWER to ID_CHARGING -> byteArrayOf(0, if (charging) 1 else 0)
        CLASS_SETTINGS to FIT_TEST -> fitResult()
        // The lighting's brightness (behind its arguments 0, 1) is full until the app writes one.
        CLASS_SETTINGS to LIGHTING_BRIGHTNESS -> if (request.contentEquals(LIGHTING) && settings[key] == null) LIGHTING + 0xFF.toByte() else echo(key, request)
        // Settings answer with the request's own arguments (profile, index) in front of the value,
        // the way the device echoes them; a value written behind the same arguments is kept once.
        else -> echo(key, request)
    }

    private fun echo(key: Pair<Int, Int>, request: ByteArray) = request + (settings[key] ?: byteArrayOf()).let { value ->
        if (value.size >= request.size && value.copyOf(request.size).contentEquals(request)) value.copyOfRange(request.size, value.size) else value
    }

    private fun fitResult() = byteArrayOf(0, if (earbudFit.first) 1 else 0, if (earbudFit.second) 1 else 0)

    /** CRC-16/CCITT-FALSE, high byte first: what the firmware transfer's check reports. */
    private fun crc16(data: ByteArray): ByteArray {
        var crc = 0xFFFF
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xFF) shl 8)
            repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
        }
        return byteArrayOf((crc shr 8).toByte(), crc.toByte())
    }

    companion object {
        const val HEADER_SIZE = 8
        const val READ_BIT = 0x80
        const val STATUS_OK: Byte = 0x02
        const val CLASS_INFO = 0x00
        const val ID_SERIAL = 0x02
        const val ID_MAC = 0x05
        const val ID_FIRMWARE = 0x07
        const val CLASS_POWER = 0x07
        const val ID_BATTERY = 0x00
        const val ID_CHARGING = 0x04
        const val CLASS_SETTINGS = 0x18
        const val MANUFACTURER_ID = 1678
        const val FIT_TEST = 0x23
        const val EQ_TABLE = 0x0C
        /** The lighting's effect and brightness ids (class [CLASS_SETTINGS]) and their arguments. */
        const val LIGHTING_EFFECT = 0x02
        const val LIGHTING_BRIGHTNESS = 0x04
        val LIGHTING = byteArrayOf(0, 1)
        /** Auto standby (seconds, two bytes) and auto sleep (argument 0, then on or off), class [CLASS_POWER]. */
        const val AUTO_STANDBY = 0x02
        const val AUTO_SLEEP = 0x03
        /** The pseudo class of V3 commands' slots. */
        const val V3 = -1
        const val V3_BATTERY = 0x21
        const val V3_FIRMWARE = 0x02
        const val V3_POWER = 0x20
        const val V3_WEAR = 0x50
        const val DFU = 0xB0
        const val CSR_OTA_STATUS = 0x30
        const val TUTORIAL_STOP = 0xE1
        const val V3_FIT_START = 0xD0
        const val V3_FIT_CANCEL = 0xD1
        const val LINK_TABLE = 0x18
        const val REMAP_CLASS = 0x08
        const val REMAP = 0x04
    }
}
