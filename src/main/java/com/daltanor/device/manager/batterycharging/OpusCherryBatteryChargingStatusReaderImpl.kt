/*
 * Same read flow as the base reader with an empty command, but the status comes from byte 4, and
 * replies shorter than 5 bytes map to UNSUPPORTED.
 */
package com.daltanor.device.manager.batterycharging

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.mapper.OneWayMapper

class OpusCherryBatteryChargingStatusReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf()),
    mapper: OneWayMapper<ByteArray, BatteryChargingStatusEnum> = BatteryChargingStatusMapper(5, 4),
): BatteryChargingStatusReaderImpl(command, mapper)
