package standin.headset

/**
 * A plain headset that answers the app's own V4 frames (the 8-byte header built by
 * `V4ProtocolUtils`: flag, transaction id, 0, 0, 0, payload length, command class, command id,
 * then the payload) from its own state. It stands in for a device, which is not rebuilt: each
 * device job runs against it through the test helpers that wire it into Robolectric's Bluetooth
 * shadows.
 *
 * A command id with the high bit set reads a setting, one without it writes the setting; both
 * address the same slot (class, id & 0x7F). Every answer echoes the header's transaction id,
 * class and id with the status byte [STATUS_OK] in front, so the app's response filter matches it.
 */
open class StandInHeadset(
    var batteryLevel: Int = 80,
    var charging: Boolean = false,
    var firmwareVersion: ByteArray = byteArrayOf(1, 2, 3, 0),
    var serialNumber: String = "SI0000000001",
    var classicMacAddress: ByteArray = byteArrayOf(0x11, 0x22, 0x33, 0x44, 0x55, 0x66),
) {
    /** Written settings, keyed by (class, id without the read bit). */
    private val settings = HashMap<Pair<Int, Int>, ByteArray>()

    init {
        // The custom mic equalizer's ten bands start flat (the middle of 0..12), as a new headset's.
        putSetting(CLASS_SETTINGS, 0x01, ByteArray(10) { 6 })
    }

    /** Every frame the app wrote, in order. */
    val received = ArrayList<ByteArray>()

    /** The value last written for a setting, or null when the app never wrote it. */
    fun setting(commandClass: Int, commandId: Int): ByteArray? = settings[commandClass to (commandId and 0x7F)]

    /** Puts a setting's value, as if the user had changed it on the headset. */
    fun putSetting(commandClass: Int, commandId: Int, value: ByteArray) {
        settings[commandClass to (commandId and 0x7F)] = value.copyOf()
    }

    /**
     * The answer to one frame, or null for a frame too short to be a V4 command (the app then
     * times out, as it would with a silent device).
     */
    open fun answer(frame: ByteArray): ByteArray? {
        if (frame.size < HEADER_SIZE) return null
        received.add(frame.copyOf())
        val commandClass = frame[6].toInt() and 0xFF
        val commandId = frame[7].toInt() and 0xFF
        val payload = frame.copyOfRange(HEADER_SIZE, frame.size)
        val key = commandClass to (commandId and 0x7F)
        val body: ByteArray = if (commandId and READ_BIT != 0) {
            read(key, payload)
        } else {
            settings[key] = payload
            byteArrayOf()
        }
        return byteArrayOf(
            STATUS_OK, frame[1], 0, 0, 0, body.size.toByte(), frame[6], frame[7]
        ) + body
    }

    /**
     * A notification the headset sends on its own (class, id and payload), in the same framing
     * with transaction id 0, which is what `V4ProtocolUtils.isNotify` looks for.
     */
    fun notification(commandClass: Int, commandId: Int, payload: ByteArray): ByteArray =
        byteArrayOf(STATUS_OK, 0, 0, 0, 0, payload.size.toByte(), commandClass.toByte(), commandId.toByte()) + payload

    private fun read(key: Pair<Int, Int>, request: ByteArray): ByteArray = when (key) {
        CLASS_INFO to ID_FIRMWARE -> firmwareVersion.copyOf()
        CLASS_INFO to ID_SERIAL -> serialNumber.toByteArray(Charsets.US_ASCII)
        CLASS_INFO to ID_MAC -> classicMacAddress.copyOf()
        CLASS_POWER to ID_BATTERY -> byteArrayOf(0, batteryLevel.toByte())
        CLASS_POWER to ID_CHARGING -> byteArrayOf(0, if (charging) 1 else 0)
        // Settings answer with the request's own arguments (profile, index) in front of the value,
        // the way the device echoes them.
        else -> request + (settings[key] ?: byteArrayOf())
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
    }
}
