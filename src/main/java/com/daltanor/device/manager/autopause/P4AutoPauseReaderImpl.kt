/*
 * Configures the shared auto-pause reader for the V4 protocol. The default request is a nine-byte
 * frame that carries the current transaction id, with class 0x18 and ID 0x9E. Replies are decoded
 * by AutoPauseMapper(10, 9), and AutoPauseReaderImpl does the sending and mapping.
 */
package com.daltanor.device.manager.autopause

import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMapper
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseReaderImpl
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * The transaction id is read only once, when the default command is built at construction.
 */
class P4AutoPauseReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(
            0x00,
            v4ProtocolUtils.transactionId,
            0x00, 0x00, 0x00,
            0x01,
            0x18,   // Class
            0x9E.toByte(),   // ID
            0x00
        )
    ),
    mapper: OneWayMapper<ByteArray, AutoPauseMode> = AutoPauseMapper(10, 9)
) : AutoPauseReaderImpl(command, mapper)
