/*
 * Builds the default V4 command once at construction, so its transaction id is fixed for the
 * instance, and passes it to FirmwareVersionReaderImpl. Its own work is picking the version bytes
 * out of the response.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.data.mapper.MultiVersionMapper
import io.github.g00fy2.versioncompare.Version

class V4MultiFirmwareVersionReaderImpl constructor(
    bleProvider: BleProvider,
    private val v4ProtocolUtils: V4ProtocolUtils,
    command: WriteCommand = V4CommonWriteBytesCommand(
        data = byteArrayOf(
            0x00,
            v4ProtocolUtils.getTransactionId(),
            0x00,
            0x00,
            0x00,
            0x00,
            0x00,
            0x87.toByte()
        )
    ),
    private val headerSize: Int = 8,
    private val versionMapper: MultiVersionMapper = MultiVersionMapper(),
) : FirmwareVersionReaderImpl(bleProvider, command) {
    /**
     * With the default headerSize of 8, this copies response bytes 8 to 11; a response shorter
     * than headerSize + 4 makes copyOfRange throw IndexOutOfBoundsException.
     */
    override fun parseFirmwareVersion(firmwareVersionBytes: ByteArray): List<Version> {
        val filteredList =
            firmwareVersionBytes.copyOfRange(headerSize, headerSize + 4)
        return versionMapper.mapFromEntity(filteredList)
    }
}
