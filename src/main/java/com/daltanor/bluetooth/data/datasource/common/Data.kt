/*
 * Wraps a byte array and overrides equals and hashCode to compare its contents, so Data values
 * holding equal bytes are equal.
 */
package com.daltanor.bluetooth.data.datasource.common

data class Data(
    val value: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Data

        return value.contentEquals(other.value)
    }

    override fun hashCode(): Int = value.contentHashCode()
}
