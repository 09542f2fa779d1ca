/*
 * Carries optional firmware bytes with a list of versions, a location and a type; the bytes may be
 * null.
 */
package com.daltanor.domain.model

import io.github.g00fy2.versioncompare.Version

data class FirmwareFile(val firmwareVersion: List<Version>, val firmwareLocation: FirmwareLocation, val firmwareType: FirmwareType, val data: ByteArray?) {

    // Equality and hash compare location, type and data contents only; firmwareVersion is not part of them.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirmwareFile) return false
        if (firmwareLocation != other.firmwareLocation) return false
        if (firmwareType != other.firmwareType) return false
        // contentEquals compares the arrays byte by byte, so equal bytes in separate arrays match,
        // and two null data values count as equal.
        return data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        var result = firmwareLocation.hashCode()
        result = 31 * result + firmwareType.hashCode()
        // contentHashCode hashes the array contents to agree with contentEquals, and a null array
        // hashes to 0.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
