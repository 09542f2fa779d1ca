/*
 * Gives the base reader a V4 read command and an HsModeMapper.
 */
package com.daltanor.device.manager.hsmode

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils

/**
 * The default command captures the transaction id once at construction, so every read from this
 * instance sends that same id.
 */
class P4HsModeReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    // Default read request; the second byte is the current transaction id
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(
            0x03,
            v4ProtocolUtils.transactionId,
            0x00,
            0x00,
            0x00,
            0x01,
            0x18,
            0x8E.toByte(),
            0x00
        ),
    ),
) : HsModeReaderImpl(command, HsModeMapper())
