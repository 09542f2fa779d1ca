package com.daltanor.device.manager.battery

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.model.Battery

internal class V4SingleBatteryStatusReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    // GET battery level: V4 header with class 0x07, id 0x80 (the firmware reader's 0x00 0x87 neighbour).
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(0x03, v4ProtocolUtils.getTransactionId(), 0x00, 0x00, 0x00, 0x00, 0x07, 0x80.toByte())
    ),
    batteryMapper: OneWayMapper<ByteArray, Battery> = RazerSingleBatteryMapper(),
) : BatteryStatusReaderImpl(command, batteryMapper)
