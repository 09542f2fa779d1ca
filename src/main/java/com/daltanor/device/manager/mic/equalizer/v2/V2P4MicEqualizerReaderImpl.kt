/*
 * Supplies the V4 read commands for the mic equalizer reader, so all parsing and caching come from
 * the base class.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils

/**
 * The two default commands differ only in their eighth byte. The transaction id is read once, when
 * each default is built.
 */
class V2P4MicEqualizerReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    writeCommand: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02,0x18, 0x80.toByte(), 0x00, 0x02)
    ),
    customWriteCommand: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02,0x18, 0x81.toByte() , 0x00, 0x02)
    ),
) : V2MicEqualizerReaderImpl(writeCommand, customWriteCommand)
