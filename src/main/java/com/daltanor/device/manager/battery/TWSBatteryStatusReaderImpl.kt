/*
 * Sets up BatteryStatusReaderImpl for TWS devices, defaulting to a V3 write of 0x21 0x00 0x00 and
 * to TWSBatteryMapper for the reply; both defaults can be replaced.
 */
package com.daltanor.device.manager.battery

import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.model.Battery

internal class TWSBatteryStatusReaderImpl(
    command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x21, 0x00, 0x00)),
    batteryMapper: OneWayMapper<ByteArray, Battery> = TWSBatteryMapper(),
) : BatteryStatusReaderImpl(command, batteryMapper)
