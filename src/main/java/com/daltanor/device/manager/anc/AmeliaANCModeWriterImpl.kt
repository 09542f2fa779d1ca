/*
 * Reuses ANCModeWriterImpl and supplies its own default three-byte header.
 */
package com.daltanor.device.manager.anc

class AmeliaANCModeWriterImpl(
    headerBytes: ByteArray = byteArrayOf(0x92.toByte(), 0x00, 0x01)
) : ANCModeWriterImpl(headerBytes)
