/*
 * Sets up the shared reader with a nine-byte V4 query whose second byte is the transaction ID, and
 * with a mapper built from 10 and 9.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils

internal class P4GameModeReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x18, 0x89.toByte(), 0x00))
) : GameModeReaderImpl(command, GameModeMapper(10, 9))
