/*
 * Firmware reader whose default command is an eight-byte V3CommonWriteBytesCommand with an
 * explicit protocol type, and whose reply loses an eight-byte header before the rest goes to
 * MultiVersionMapper.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.data.mapper.MultiVersionMapper
import io.github.g00fy2.versioncompare.Version

/**
 * headerSize comes before command here, so positional arguments do not line up with
 * MultiFirmwareVersionReaderImpl.
 */
class LaylaMultiFirmwareVersionReaderImpl(
    bleProvider: BleProvider,
    private val headerSize: Int = 8,
    command: WriteCommand = V3CommonWriteBytesCommand(
        protocolType = ProtocolType.RAZER_V1,
        data = byteArrayOf(0x01, 0x00, 0x00, 0x00, 0x00, 0x81.toByte(), 0x00, 0x00)
    ),
    private val versionMapper: MultiVersionMapper = MultiVersionMapper(),
) : FirmwareVersionReaderImpl(bleProvider, command) {

    override fun parseFirmwareVersion(firmwareVersionBytes: ByteArray): List<Version> {
        // A 12-byte reply with headerSize 8 passes bytes 8 to 11 to the mapper; a reply shorter
        // than headerSize makes copyOfRange throw.
        return versionMapper.mapFromEntity(firmwareVersionBytes.copyOfRange(headerSize, firmwareVersionBytes.size))
    }
}
