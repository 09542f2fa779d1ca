/*
 * Reads the microphone prompt state over the V4 protocol by reusing the P3 reader's read, parse
 * and cache logic, changing only the request frame and the mapper.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * The default command takes v4ProtocolUtils.transactionId once at construction, so every read by
 * one instance sends that same value.
 */
class P4MicPromptStateReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x90.toByte(), 0x00, 0x02)),
    micPromptStateMapper: OneWayMapper<ByteArray, MicPromptStateEnum> = MicPromptStateMapper(11, 10)
) : P3MicPromptStateReaderImpl(command, micPromptStateMapper)
