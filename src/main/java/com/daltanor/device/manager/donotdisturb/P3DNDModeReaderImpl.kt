/*
 * Configures DNDModeReaderImpl with a default V3 write command carrying the bytes 0x27, 0x00, 0x00
 * and the standard DNDModeMapper; either can be overridden through the constructor.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.mapper.OneWayMapper

class P3DNDModeReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(
            0x27,
            0x00,
            0x00
        )
    ),
    dndModeMapper: OneWayMapper<ByteArray, DNDModeEnum> = DNDModeMapper(),
) : DNDModeReaderImpl(
    command,
    dndModeMapper,
)
