package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand

class P1EqualizerReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf()
    )
) : EqualizerReaderImpl(command = command)
