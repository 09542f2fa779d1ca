/*
 * An equalizer reader whose default read command is the three bytes 0x13 0x00 0x00. Parsing and
 * caching come from EqualizerReaderImpl.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand

class P3EqualizerReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x13, 0x00, 0x00)
    )
) : EqualizerReaderImpl(command = command)
