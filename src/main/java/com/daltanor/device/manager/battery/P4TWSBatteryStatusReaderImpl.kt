/*
 * TWS reader that sends a V4 command and maps the replies with P4TWSBatteryMapper.
 */
package com.daltanor.device.manager.battery

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.model.Battery

internal class P4TWSBatteryStatusReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x07, 0x80.toByte())
    ),
    batteryMapper: OneWayMapper<ByteArray, Battery> = P4TWSBatteryMapper()
) : BatteryStatusReaderImpl(
    command = command,
    batteryMapper = batteryMapper
)
