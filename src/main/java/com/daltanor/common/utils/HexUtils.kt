/*
 * Extension functions that convert between byte arrays and integers in big- or little-endian
 * order, and format bytes and ints as uppercase hex. Bytes are masked with 0xFF or made unsigned
 * before shifting, so a negative byte contributes 0..255 rather than sign-extending.
 */
package com.daltanor.common.utils

import java.nio.ByteOrder
import java.util.Locale

fun ByteArray.toHexString(): String = joinToString(separator = "") {
    (it).toHexString()
}

/**
 * %02x pads to at least two digits; larger ints print all their digits, e.g. 300 gives 12C.
 */
fun Int.toHexString(): String = String.format("%02x", this).uppercase(Locale.ROOT)
fun Byte.toIntLE(): Int = toInt() and 0xFF

/**
 * %x formats a negative byte as unsigned, so -1 prints FF.
 */
fun Byte.toHexString(): String = String.format("%02x", this).uppercase(Locale.ROOT)

/**
 * Reads four bytes starting at offset, least significant first; offset + 3 must be within the
 * array.
 */
fun ByteArray.toIntLE(offset: Int = 0): Int = (this[offset].toInt() and 0xFF) or
        ((this[offset + 1].toInt() and 0xFF) shl 8) or
        ((this[offset + 2].toInt() and 0xFF) shl 16) or
        ((this[offset + 3].toInt() and 0xFF) shl 24)

fun ByteArray.toInt(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): Int {
    val bytes = if (byteOrder == ByteOrder.LITTLE_ENDIAN) reversedArray() else this
    // For example, [0x01, 0x02] read big-endian gives 258. With more than four bytes, the earliest
    // bytes are shifted out of the Int.
    return bytes.fold(0) { acc, b -> (acc shl 8) + (b.toInt() and 0xFF) }
}

/**
 * Little-endian pair: [0x34, 0x12] gives 0x1234. The result always lies in 0..65535.
 */
fun ByteArray.toShort(offset: Int): Int = ((this[offset].toInt() and 0xFF)) or
        ((this[offset + 1].toInt() and 0xFF)).shl(8)

fun ByteArray.toLongLE(): Long {
    val expectedSize = 4
    if (size < expectedSize) {
        error("ByteArray must have at least $expectedSize elements")
    }

    // The Long holds values up to 0xFFFFFFFF without going negative; bytes after index 3 are
    // ignored.
    return (this[0].toUByte().toLong()) or
            (this[1].toUByte().toLong() shl 8) or
            (this[2].toUByte().toLong() shl 16) or
            (this[3].toUByte().toLong() shl 24)
}

fun Int.toThreeByteArray(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    // Only the low 24 bits are kept, e.g. 0x123456 gives 12 34 56.
    val bytes = byteArrayOf(
        ((this shr 16) and 0xFF).toByte(), // High byte
        ((this shr 8) and 0xFF).toByte(),  // Middle byte
        (this and 0xFF).toByte()           // Low byte
    )
    return if (byteOrder == ByteOrder.LITTLE_ENDIAN) bytes.reversedArray() else bytes
}

fun Int.toTwoByteArray(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val bytes = byteArrayOf(
        ((this shr 8) and 0xFF).toByte(),
        (this and 0xFF).toByte()
    )

    // Reverse the bytes if little-endian requested
    return if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
        bytes.reversedArray()
    } else {
        bytes
    }
}
