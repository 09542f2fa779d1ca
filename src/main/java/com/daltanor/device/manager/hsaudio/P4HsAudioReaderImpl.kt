/*
 * Gives the base reader an eight-byte V4 read command and an HsAudioMapper.
 */
package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * Default arguments are evaluated once per construction, so the transaction id is taken when the
 * instance is built and every readHsAudio resends the same bytes.
 */
class P4HsAudioReaderImpl constructor(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(
            0x03.toByte(),
            v4ProtocolUtils.getTransactionId(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x18.toByte(),
            0x8B.toByte()
        )
    ),
    mapper: OneWayMapper<ByteArray, HsAudioEnum> = HsAudioMapper(),
) : HsAudioReaderImpl(command = command, mapper = mapper)
