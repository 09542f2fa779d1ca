/*
 * Sets up the shared reader with a fixed three-byte V3 query command and a mapper built with no
 * arguments.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand

internal class P3GameModeReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x14, 0x00, 0x00))

) : GameModeReaderImpl(command, GameModeMapper())
