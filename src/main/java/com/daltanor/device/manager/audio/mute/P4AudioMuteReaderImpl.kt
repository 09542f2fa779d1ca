/*
 * Variant for the V4 protocol that reuses the P3 read flow, with a V4 command and a mapper that
 * reads index 10 of a response at least 11 bytes long.
 */
package com.daltanor.device.manager.audio.mute

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * The default command reads utils.transactionId once, at construction, so its data array keeps
 * that value for every read.
 */
class P4AudioMuteReaderImpl(
    utils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(
            0x00,
            utils.transactionId,
            0x00,
            0x00,
            0x00,
            0x02,
            0x18,
            0x84.toByte(),
            0x01,
            0x02
        )
    ),
    mapper: OneWayMapper<ByteArray, AudioMuteEnum> = AudioMuteMapper(
        minDataSize = 11,
        dataIndex = 10
    )
) : P3AudioMuteReaderImpl(command, mapper)
