package standin.headset

/**
 * Stands in for a headset of the companion app's generation (the `com.daltanor.audiocompanion`
 * device models): it answers their short frames, command byte, 0, payload length, payload, from
 * its own state. A command byte with the high bit set writes the setting `command & 0x7F` and is
 * answered with status 0 (accepted); without it the setting is read back. Every answer starts with
 * the request's command byte, which is how the companion's Bluetooth adapter pairs it with the
 * request: command, 0, length, body.
 */
class CompanionHeadset : StandInHeadset() {
    private val slots = HashMap<Int, ByteArray>()

    /** Every frame the app wrote, in order. */
    val frames = ArrayList<ByteArray>()

    /** The value last written for a setting (by its read command), or null when never written. */
    fun slot(command: Int): ByteArray? = slots[command and 0x7F]

    /** Puts a setting's value, as if the user had changed it on the headset. */
    fun putSlot(command: Int, value: ByteArray) {
        slots[command and 0x7F] = value.copyOf()
    }

    override fun answer(frame: ByteArray): ByteArray? {
        if (frame.size < 3) return null
        frames.add(frame.copyOf())
        val command = frame[0].toInt() and 0xFF
        val body = if (command and WRITE_BIT != 0) {
            slots[command and 0x7F] = frame.copyOfRange(3, frame.size)
            byteArrayOf(0)
        } else {
            slots[command] ?: byteArrayOf(0)
        }
        return byteArrayOf(frame[0], 0, body.size.toByte()) + body
    }

    companion object {
        const val WRITE_BIT = 0x80
    }
}
