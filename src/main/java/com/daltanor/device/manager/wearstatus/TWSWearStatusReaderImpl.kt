/*
 * A V3 reader whose default command is the three bytes 0x50, 0x00, 0x00. It relies on the base
 * reader's default mapper.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand

class TWSWearStatusReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x50, 0x00, 0x00))
) : WearStatusReaderImpl(command)
