/*
 * Reads button assignment bytes for profiles 1 to 3 through one shared BleCharacteristicWriter.
 * The writer needs setBleManager before any command and setCommand before each executeCommand. For
 * each profile, the public getRemap first sends a device-info query. If its reply holds non-zero
 * data, the private getRemap sends one query per button id and stores each reply, minus its first
 * 8 bytes, in the matching field. Results collect in a private list that is cleared at the start
 * of each run and exposed as a copy.
 */
package com.daltanor.device.manager.layla.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class LaylaT3RemapReaderImpl() : LaylaT3RemapReader {

    // top, source and dial button ids
    private val buttonList = arrayListOf(
        55,
        54,
        9
    )

    /**
     * Each setCommand replaces the pending command, so every setCommand here is followed by its
     * executeCommand before the next one.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    private val _laylaT3RemapList = mutableListOf<LaylaT3RemapBytes>()

    /**
     * toList hands out a new list, so callers do not see later clears or additions.
     */
    override val laylaT3RemapBytesList: List<LaylaT3RemapBytes>
        get() = _laylaT3RemapList.toList()

    /**
     * Always returns Left, even after a write error. In that case, fields not yet read stay empty
     * arrays, which the parser treats as a short payload and skips. device is left empty for the
     * caller to fill.
     */
    private suspend fun getRemap(profile: Byte): Either<LaylaT3RemapBytes, Exception> {
        var remapResponse = LaylaT3RemapBytes(
            device = byteArrayOf(),
            topRemap = byteArrayOf(),
            sourceRemap = byteArrayOf(),
            dialRemap = byteArrayOf()
        )

        buttonList.forEach { button ->
            val command = V3CommonWriteBytesCommand(
                ProtocolType.RAZER_V1,
                byteArrayOf(
                    0x03, 0x00, 0x00, 0x00, 0x08,
                    0x84.toByte(),
                    profile, // profile
                    button.toByte() // button
                )
            )
            bleCharacteristicWriter.setCommand(command)
            bleCharacteristicWriter.executeCommand().fold(
                { response ->
                    val payload = response.copyOfRange(8, response.size)

                    Timber.d("[getButtonAssignments] response: ${response.toHexString()} | payload: ${payload.toHexString()}")

                    // Dispatches on the id's position in buttonList: 55 fills topRemap, 54
                    // sourceRemap and 9 dialRemap.
                    when (button) {
                        buttonList[0] -> {
                            remapResponse = remapResponse.copy(topRemap = payload)
                        }

                        buttonList[1] -> {
                            remapResponse = remapResponse.copy(sourceRemap = payload)
                        }

                        buttonList[2] -> {
                            remapResponse = remapResponse.copy(dialRemap = payload)
                            Timber.d("dial remap: ${remapResponse.dialRemap.toHexString()}")
                        }
                    }
                },
                { error ->
                    Timber.e(error)
                    // stop reading and return what was collected so far
                    return Either.Left(remapResponse)
                }
            )
        }
        return Either.Left(remapResponse)
    }

    /**
     * The list is cleared first so it holds only this run's profiles, added in order 1, 2, 3.
     */
    override suspend fun getRemap(bleProvider: BleProvider) {
        bleCharacteristicWriter.setBleManager(bleProvider)
        _laylaT3RemapList.clear()

        // read config assignment for 3 profiles
        for (profile in 1..3) {
            // Device-info query; its last byte selects the profile being checked.
            val commandSwVersions = V3CommonWriteBytesCommand(
                ProtocolType.RAZER_V1,
                byteArrayOf(
                    0x02, 0x00, 0x00, 0x00, 0x01, 0x98.toByte(), 0x00, profile.toByte()
                )
            )
            bleCharacteristicWriter.setCommand(commandSwVersions)
            bleCharacteristicWriter.executeCommand()
                .fold(
                    { response ->
                        val payload = response.copyOfRange(8, response.size)
                        Timber.d("[getDeviceInfo] response: ${response.toHexString()} | payload: ${payload.toHexString()}")
                        // With fewer than 2 payload bytes there is no data after the leading byte,
                        // so this profile is skipped.
                        if (payload.size < 2) return@fold

                        val data = payload.copyOfRange(1, payload.size)

                        Timber.d("data: ${data.toHexString()}")

                        // All-zero data skips the profile without any button queries. For example,
                        // payload 01 00 00 00 gives data 00 00 00 and is skipped.
                        if (data.all { it == 0x0.toByte() }) return@fold

                        // read remap for profile
                        val result = getRemap(profile = profile.toByte())

                        // The whole payload, including its first byte, becomes the device field,
                        // so the parser reads profileId from payload[0].
                        result.fold({ remap ->
                            _laylaT3RemapList.add(remap.copy(device = payload))
                        }, { error ->
                            Timber.e(error)
                        })
                    },
                    { error ->
                        Timber.e(error)
                    }
                )
        }


    }

}
