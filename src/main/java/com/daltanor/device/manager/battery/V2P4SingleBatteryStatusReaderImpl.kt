/*
 * Sets up V2P4BatteryStatusReaderImpl for single-battery devices. It defaults to an eight-byte V4
 * command that embeds transactionId, read once at construction, and to V2P4SingleBatteryMapper.
 */
package com.daltanor.device.manager.battery

import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.model.Battery

internal class V2P4SingleBatteryStatusReaderImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x00, 0x07, 0x80.toByte()),
    batteryMapper: OneWayMapper<ByteArray, Battery> = V2P4SingleBatteryMapper(),
) : V2P4BatteryStatusReaderImpl(v4ProtocolUtils, commandBytes, batteryMapper)
