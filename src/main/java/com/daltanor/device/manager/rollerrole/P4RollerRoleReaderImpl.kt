/*
 * Gives the generic roller-role reader a fixed read-request frame and a mapper for the device
 * reply.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * The default frame's second byte is the transaction id, read once at construction. Replies
 * shorter than 10 bytes map to DEFAULT; otherwise byte 9 selects the role.
 */
class P4RollerRoleReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(
        // Roller role read request
        data = byteArrayOf(0x03.toByte(), v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x18.toByte(), 0x8D.toByte())
    ),
    mapper: OneWayMapper<ByteArray, RollerRoleEnum> = RollerRoleMapper(10, 9),
) : RollerRoleReaderImpl(command, mapper)
