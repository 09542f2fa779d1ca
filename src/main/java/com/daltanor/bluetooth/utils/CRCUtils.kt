package com.daltanor.bluetooth.utils

/**
 * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF) of a firmware image, as the headset
 * reports it after the image length is sent.
 */
class CRCUtils {
    /** The checksum of [data], high byte first. */
    fun crc16(data: ByteArray): List<Byte> {
        var crc = 0xFFFF
        for (byte in data) {
            crc = crc xor ((byte.toInt() and 0xFF) shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            crc = crc and 0xFFFF
        }
        return listOf((crc shr 8).toByte(), crc.toByte())
    }
}
