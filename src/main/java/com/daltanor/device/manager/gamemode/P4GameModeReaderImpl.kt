package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils

internal class P4GameModeReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf())
) : GameModeReaderImpl(command, GameModeMapper(10, 9))
