/*
 * Configures the shared equalizer reader for the V4 protocol with a fixed ten-byte read request
 * and a mapper built from 12 and 11.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils

/**
 * The default command reads v4ProtocolUtils.transactionId once, at construction, so each instance
 * reuses that value.
 */
class P4EqualizerReaderImpl (
    private val v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(
            0x00,
            v4ProtocolUtils.transactionId,
            0x00,
            0x00,
            0x00,
            0x02,
            0x18,
            0x80.toByte(),
            0x00,
            0x01
        )
    )
) : EqualizerReaderImpl(command, EqualizerMapper(12, 11))
