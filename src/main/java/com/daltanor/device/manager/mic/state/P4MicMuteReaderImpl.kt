/*
 * P4 variant with the same read, parse and cache flow as P3, but with a longer command and a
 * mapper that reads byte 10 of responses at least 11 bytes long.
 */
package com.daltanor.device.manager.mic.state

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

class P4MicMuteReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(
            0x00.toByte(),
            v4ProtocolUtils.getTransactionId().toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x02.toByte(),
            0x18.toByte(),
            0x84.toByte(),
            0x00.toByte(),
            0x02.toByte(),
        )
    ),
    mapper: OneWayMapper<ByteArray, Boolean> = MicMuteMapper(
        minDataSize = 11,
        dataIndex = 10
    )
) : P3MicMuteReaderImpl(command, mapper) {
}
