package com.daltanor.device.manager.firmwareversion

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.data.mapper.MultiVersionMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * This class is used to read the firmware version of a connected BLE V2.4 device that has multiple
 * firmware versions
 *
 * @property bleProvider The BLE provider for communication, like read/write
 * @property v4ProtocolUtils The BLE protocol utilities for getting V4 protocols
 * @property command The command to send to the BLE device
 * @property headerSize The size of the header in the response
 * @property versionMapper The mapper for converting firmware version bytes to `Version` objects
 */
class V2P4MultiFirmwareVersionReaderImpl(
    private val bleProvider: BleProvider,
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val command: WriteCommand = V4CommonWriteBytesCommand(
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
) : V2P4FirmwareVersionReader {

    /**
     * The writer is reused across reads; readFirmwareVersion sets the provider and the command
     * again before every send.
     */
    private val bleWriter: BleCharacteristicWriter = BleCharacteristicWriter()
    private var _firmwareVersionBytes: ByteArray = byteArrayOf()
    private var _firmwareVersions: List<Version> = mutableListOf()
    override val firmwareVersions get() = _firmwareVersions

    companion object {
        // FW bytes (4 bytes per fw)
        private const val FW_BYTE_SIZE = 4
        // two firmware versions
        private const val MIN_MULTI_FW_BYTE_SIZE = FW_BYTE_SIZE * 2
    }

    /**
     * Read version bytes from bytes
     *
     * @param bytes The response bytes to read the version from (including the header)
     */
    override fun parseFirmwareVersion(bytes: ByteArray): List<Version> {
        // With the default header of 8 the response needs at least 16 bytes: 8 header bytes plus
        // two 4-byte firmware blocks. Shorter input throws instead of returning an empty list.
        if (bytes.size < headerSize + MIN_MULTI_FW_BYTE_SIZE) {
            throw Exception("[readFirmwareVersion - parseFirmwareVersion] Invalid Firmware Version")
        } else {
            // The first block is bytes 8 to 11 and the second is bytes 12 to 15; any bytes after
            // offset 16 are ignored.
            val majorVersions = bytes.copyOfRange(headerSize, headerSize + FW_BYTE_SIZE)
            val minorVersions = bytes.copyOfRange(headerSize + FW_BYTE_SIZE, headerSize + MIN_MULTI_FW_BYTE_SIZE)

            val majorVersionList = versionMapper.mapFromEntity(majorVersions)
            val minorVersionList = versionMapper.mapFromEntity(minorVersions)
            // keep the list whose first version is the smaller one
            val result = if ((majorVersionList.firstOrNull() != null && minorVersionList.firstOrNull() != null)) {
                if (majorVersionList.first().compareTo(minorVersionList.first()) > 0) minorVersionList else majorVersionList
            } else {
                // If either list is empty, the first block's list is returned unless it is the
                // empty one, so the result is empty only if both are empty.
                if (majorVersionList.isEmpty()) minorVersionList else majorVersionList
            }
            Timber.d("[readFirmwareVersion - parseFirmwareVersion] smaller version: ${result.firstOrNull()}")
            return result;
        }
    }

    /**
     * Read the firmware version from the BLE device via sending the command
     */
    override suspend fun readFirmwareVersion() {
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[readFirmwareVersion] command: ${command.command.toHexString()}")

        // On error firmwareVersions keeps its previous value, and the raw response is never stored
        // by this class.
        when (val either = bleWriter.executeCommand()) {
            is Either.Left -> {
                Timber.d("[readFirmwareVersion] response: ${either.a.toHexString()}")

                // A response shorter than 16 bytes makes this throw out of readFirmwareVersion.
                _firmwareVersions = parseFirmwareVersion(either.a)
            }

            is Either.Right -> {
                Timber.e("[readFirmwareVersion] error: ${either.b}")
            }
        }
    }
}
