package com.daltanor.device.manager.aimic

/**
 * The set command of the AI mic mode: the read command 0x56 with its write bit, 0xD6, and a
 * one-byte value.
 */
class BarracudaAiMicModeWriterImpl(
    headerBytes: ByteArray = byteArrayOf(0xD6.toByte(), 0x00, 0x01)
) : AiMicModeWriterImpl(headerBytes)
