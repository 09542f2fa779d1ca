/*
 * By default sends a V4 command embedding v4ProtocolUtils.transactionId, read once when the
 * instance is built, so every read resends that id; status is byte 9 of replies at least 10 bytes
 * long.
 */
package com.daltanor.device.manager.batterycharging

import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper

class P4BatteryChargingStatusReaderImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(data = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x07, 0x84.toByte())),
    mapper: OneWayMapper<ByteArray, BatteryChargingStatusEnum> = BatteryChargingStatusMapper(10, 9),
): BatteryChargingStatusReaderImpl(command, mapper)
