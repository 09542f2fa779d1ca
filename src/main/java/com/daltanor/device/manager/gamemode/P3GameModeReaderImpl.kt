package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand

internal class P3GameModeReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf())

) : GameModeReaderImpl(command, GameModeMapper())
