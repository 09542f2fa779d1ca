/*
 * Extension helpers for growing byte arrays and reading two-byte integers.
 */
package com.daltanor.common.utils

fun ByteArray.insertByteAtIndex(
    index: Int,
    byteToInsert: Byte
): ByteArray {
    val newArray = ByteArray(this.size + 1)
    // index must lie in 0..size; with index == size the byte is appended.
    this.copyInto(newArray, 0, 0, index)
    newArray[index] = byteToInsert
    this.copyInto(newArray, index + 1, index, this.size)
    return newArray
}

/**
 * Reads two bytes big-endian as unsigned: [0x01, 0xFF] at offset 0 gives 511. With too few bytes
 * it throws IllegalArgumentException.
 */
fun ByteArray.twoBytesToInteger(offset: Int = 0): Int =
    this.takeIf { it.size >= offset + 2 }
        ?.let { ((it[offset].toInt() and 0xFF) shl 8) or (it[offset + 1].toInt() and 0xFF) }
        ?: throw IllegalArgumentException("Insufficient bytes for conversion")
