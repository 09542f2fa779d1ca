/*
 * Wraps one device's raw link bytes and compares them by content.
 */
package com.daltanor.device.manager.layla.link

data class LaylaLinkBytes(
    val deviceInfo: ByteArray,
) {
    /**
     * Overridden because generated data class equality compares arrays by identity. hashCode
     * matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LaylaLinkBytes
        return deviceInfo.contentEquals(other.deviceInfo)
    }

    override fun hashCode(): Int = deviceInfo.contentHashCode()
}
