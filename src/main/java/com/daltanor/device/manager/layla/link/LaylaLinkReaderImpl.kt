/*
 * Queries a BLE device for up to three links, sending one command per index 1, 2 and 3 with the
 * index as the command's last byte, and keeps each response whose data is not all zero. The
 * response list is cleared at the start of every getLink call, so it only holds results from the
 * latest call. Failed writes are logged and skipped without stopping the loop. Callers read the
 * results through laylaLinkBytesList, which returns a copy of the internal list.
 */
package com.daltanor.device.manager.layla.link

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class LaylaLinkReaderImpl : LaylaLinkReader {

    private val bleCharacteristicWriter: BleCharacteristicWriter = BleCharacteristicWriter()

    private val _laylaLinkList = mutableListOf<LaylaLinkBytes>()
    /**
     * toList returns a snapshot, so callers cannot change the internal list and do not see later
     * updates.
     */
    override val laylaLinkBytesList: List<LaylaLinkBytes> get() = _laylaLinkList.toList()

    override suspend fun getLink(bleProvider: BleProvider) {
        var command: WriteCommand
        // The provider is bound once and the same writer is reused for all three commands.
        bleCharacteristicWriter.setBleManager(bleProvider)
        // Clearing first keeps results from earlier calls from piling up.
        _laylaLinkList.clear()

        for (i in 1..3) {
            command = V3CommonWriteBytesCommand(
                protocolType = ProtocolType.RAZER_V1,
                data = byteArrayOf(0x02, 0x00, 0x00, 0x00, 0x01, 0x98.toByte(), 0x00, i.toByte())
            )
            bleCharacteristicWriter.setCommand(command)
            val result = bleCharacteristicWriter.executeCommand()
            when (result) {
                is Either.Left -> {
                    val responseBytes: ByteArray = result.a
                    // The first 8 response bytes are treated as a header, and everything after
                    // them is the payload.
                    val payloadBytes = responseBytes.copyOfRange(8, responseBytes.size)

                    Timber.d("[getLinkDeviceInfo] response: ${responseBytes.toHexString()} | payload: ${payloadBytes.toHexString()}")
                    if (payloadBytes.size >= 2) {
                        // The first payload byte is left out of the zero check but kept in the
                        // stored bytes: payload 05 00 00 is dropped, while 05 00 07 is stored
                        // whole.
                        val dataPayloadBytes = payloadBytes.copyOfRange(1, payloadBytes.size)
                        Timber.d("data: ${dataPayloadBytes.toHexString()}")
                        // Only keep links whose data is not all zero
                        for (indexByte in dataPayloadBytes) {
                            if (indexByte != 0x00.toByte()) {
                                _laylaLinkList.add(LaylaLinkBytes(payloadBytes))
                                break
                            }
                        }
                    }
                }

                is Either.Right -> {
                    // A failed index adds nothing to the list, and the loop moves on to the next
                    // index.
                    val error = result.b
                    Timber.e(error)
                }
            }
        }
    }

}
