/*
 * Configures DNDModeReaderImpl for P4 devices. By default it sends a fixed eight-byte V4 command
 * and turns the reply into a DNDModeEnum with DNDModeMapper(10, 9), while the reading itself is
 * done by the base class.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

class P4DNDModeReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand =
        V4CommonWriteBytesCommand(
            data = byteArrayOf(
                0x03,
                v4ProtocolUtils.transactionId,
                0x00,
                0x00,
                0x00,
                0x00,
                0x18.toByte(),
                0x85.toByte()
            )
        ),
    dndModeMapper: OneWayMapper<ByteArray, DNDModeEnum> = DNDModeMapper(
        10,
        9
    )
) : DNDModeReaderImpl(command, dndModeMapper)
