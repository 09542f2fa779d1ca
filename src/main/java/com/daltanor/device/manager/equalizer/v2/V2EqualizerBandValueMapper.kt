/*
 * Converts equalizer band levels 0 to 12 to and from one byte each, singly or as lists: level 6 is
 * 0x00, lower levels are 0x80 plus (6 minus level), and higher levels are level minus 6.
 */
package com.daltanor.device.manager.equalizer.v2

class V2EqualizerBandValueMapper {

    /**
     * maxData is a count, not an end index, so the defaults decode bytes 0 to 9. A non-empty array
     * shorter than dataIndex + maxData makes copyOfRange throw.
     */
    fun to6dBValues(bytes: ByteArray, dataIndex: Int = 0, maxData: Int = 10): List<Int> {
        if (bytes.isEmpty()) return listOf()

        return bytes
            .copyOfRange(dataIndex, maxData + dataIndex)
            .map { value: Byte -> to6dBValue(value) }
    }

    fun to6dBBytes(values: List<Int>): ByteArray {
        if (values.isEmpty()) return byteArrayOf()
        return values
            .map { value: Int -> to6dbByte(value) }
            .toByteArray()
    }

    @Synchronized
    fun to6dbByte(value: Int): Byte {
        // Levels outside 0 to 12 encode as 0x00, which decodes back as 6, so only 0 to 12
        // round-trip.
        return when (value) {
            0 -> 0x86
            1 -> 0x85
            2 -> 0x84
            3 -> 0x83
            4 -> 0x82
            5 -> 0x81
            6 -> 0x00
            7 -> 0x01
            8 -> 0x02
            9 -> 0x03
            10 -> 0x04
            11 -> 0x05
            12 -> 0x06

            else -> 0x00
        }.toByte()
    }

    /**
     * Converts a byte value to its corresponding 6dB level represented as an integer.
     *
     * @param b The byte value to be converted.
     * @return The integer representation of the equalized 6dB level.
     */
    fun to6dBValue(b: Byte): Int {
        // The mask lets 0x81 to 0x86 match, and any other byte gives 0.
        return when (b.toInt() and 0xFF) {
            0x00 -> 0x06
            0x01 -> 0x07
            0x02 -> 0x08
            0x03 -> 0x09
            0x04 -> 0x0a
            0x05 -> 0x0b
            0x06 -> 0x0c
            0x81 -> 0x05
            0x82 -> 0x04
            0x83 -> 0x03
            0x84 -> 0x02
            0x85 -> 0x01
            0x86 -> 0x00
            else -> 0x00
        }
    }

    companion object {
        const val P4_PAYLOAD_INDEX = 10
    }
}
