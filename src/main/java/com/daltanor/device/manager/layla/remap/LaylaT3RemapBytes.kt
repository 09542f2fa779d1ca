/*
 * Holds the raw bytes read for one profile: the device info bytes plus the top, source and dial
 * button payloads. Arrays compare by reference, so equals, hashCode and toString are overridden to
 * use array contents instead.
 */
package com.daltanor.device.manager.layla.remap

data class LaylaT3RemapBytes(
    val device: ByteArray,
    val topRemap: ByteArray,
    val sourceRemap: ByteArray,
    val dialRemap: ByteArray,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LaylaT3RemapBytes

        if (!device.contentEquals(other.device)) return false
        if (!topRemap.contentEquals(other.topRemap)) return false
        if (!sourceRemap.contentEquals(other.sourceRemap)) return false
        if (!dialRemap.contentEquals(other.dialRemap)) return false

        return true
    }

    override fun hashCode(): Int {
        // The four content hashes are combined with the 31 multiplier, matching equals, so
        // instances with equal bytes hash alike.
        var result = device.contentHashCode()
        result = 31 * result + topRemap.contentHashCode()
        result = 31 * result + sourceRemap.contentHashCode()
        result = 31 * result + dialRemap.contentHashCode()
        return result
    }

    override fun toString(): String =
        "LaylaT3RemapBytes(device=${device.contentToString()}, topRemap=${topRemap.contentToString()}, sourceRemap=${sourceRemap.contentToString()}, dialRemap=${dialRemap.contentToString()})"
}
