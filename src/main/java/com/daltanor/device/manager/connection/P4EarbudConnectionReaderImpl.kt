/*
 * Reuses the P3 reader with a nine-byte request built around a transaction id from
 * V4ProtocolUtils. Its mapper reads the status byte at index 10 and requires at least 11 bytes.
 */
package com.daltanor.device.manager.connection

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

class P4EarbudConnectionReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand =
        V4CommonWriteBytesCommand(
            data = byteArrayOf(
                0x00,
                v4ProtocolUtils.getTransactionId(),
                0x00,
                0x00,
                0x00,
                0x01,
                0x18,
                0x9a.toByte(),
                0x01
            )
        ),
    mapper: OneWayMapper<ByteArray, EarbudConnectionEnum> = EarbudConnectionMapper(
        minDataSize = 11,
        dataIndex = 10
    )
) : P3EarbudConnectionReaderImpl(
    command = command,
    mapper = mapper
)
