package com.daltanor.device.manager.firmwareversion

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.data.mapper.MultiVersionMapper
import io.github.g00fy2.versioncompare.Version

/**
 * This class is used to read the firmware version of a connected BLE V2.4 device
 *
 * @property bleProvider The BLE provider for communication, like read/write
 * @property v4ProtocolUtils The BLE protocol utilities for getting V4 protocols
 * @property commandBytes The command bytes to send to the BLE device
 * @property commandHeaderByteSize The size of the header in the response
 * @property versionMapper The mapper for converting firmware version bytes to `Version` objects
 */
class V2P4SingleFirmwareVersionReaderImpl constructor(
    bleProvider: BleProvider,
    private val v4ProtocolUtils: V4ProtocolUtils,
    commandBytes: ByteArray = byteArrayOf(
        0x03,
        v4ProtocolUtils.getTransactionId(),
        0x00,
        0x00,
        0x00,
        0x00,
        0x00,
        0x87.toByte()
    ),
    private val commandHeaderByteSize: Int = 8,
    private val versionMapper: MultiVersionMapper = MultiVersionMapper()
) : V2P4FirmwareVersionReaderImpl(bleProvider, v4ProtocolUtils, commandBytes) {

    /**
     * Read version bytes from bytes
     *
     * @param firmwareVersionBytes The response bytes to read the version from (including the header)
     */
    override fun parseFirmwareVersion(firmwareVersionBytes: ByteArray): List<Version> {
        // Only the 4 bytes after the header are read, at offsets 8 to 11 by default. No length
        // check is done, so a shorter response makes copyOfRange throw.
        val filteredList =
            firmwareVersionBytes.copyOfRange(commandHeaderByteSize, commandHeaderByteSize + 4)
        return versionMapper.mapFromEntity(filteredList)
    }
}
