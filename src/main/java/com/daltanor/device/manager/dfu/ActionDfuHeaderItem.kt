/*
 * Holds a firmware version, an OTA mode and a 16-byte vRam buffer. Equality and hashing use the
 * buffer's contents.
 */
package com.daltanor.device.manager.dfu

data class ActionDfuHeaderItem(
    val fwVersion: String = "",
    val otaMode: Int = 0,
    val vRam: ByteArray = ByteArray(16),
) {
    /**
     * Arrays are compared by content, so two items whose vRam holds the same bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ActionDfuHeaderItem

        if (otaMode != other.otaMode) return false
        if (fwVersion != other.fwVersion) return false
        if (!vRam.contentEquals(other.vRam)) return false

        return true
    }

    /**
     * Combines the same three fields as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = otaMode
        result = 31 * result + fwVersion.hashCode()
        result = 31 * result + vRam.contentHashCode()
        return result
    }
}
