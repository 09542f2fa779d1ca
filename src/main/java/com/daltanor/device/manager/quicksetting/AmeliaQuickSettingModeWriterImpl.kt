/*
 * Supplies a fixed three-byte default header to the base quick-setting mode writer.
 */
package com.daltanor.device.manager.quicksetting

class AmeliaQuickSettingModeWriterImpl(
    headerBytes: ByteArray = byteArrayOf(
        0xAB.toByte(),
        0x00,
        0x01,
    )
): QuickSettingModeWriterImpl(headerBytes = headerBytes)
