/*
 * Uses the same command bytes and three-byte header as MultiFirmwareVersionReaderImpl, but the
 * default command gets timeOut set to 15L * 1000, which is 15000.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.data.mapper.MultiVersionMapper
import io.github.g00fy2.versioncompare.Version

class OpusMultiFirmwareVersionReaderImpl(
    bleProvider: BleProvider,
    private val headerSize: Int = 3,
    command: WriteCommand = V3CommonWriteBytesCommand(
        data = byteArrayOf(0x02, 0x00, 0x00),
        timeOut = 15L * 1000
    ),
    private val versionMapper: MultiVersionMapper = MultiVersionMapper(),
) : FirmwareVersionReaderImpl(bleProvider, command) {

    override fun parseFirmwareVersion(firmwareVersionBytes: ByteArray): List<Version> {
        // Strips headerSize leading bytes and maps the rest; a reply shorter than the header makes
        // copyOfRange throw inside readFirmwareVersion, after the raw bytes are already stored.
        return versionMapper.mapFromEntity(firmwareVersionBytes.copyOfRange(headerSize, firmwareVersionBytes.size))
    }
}
