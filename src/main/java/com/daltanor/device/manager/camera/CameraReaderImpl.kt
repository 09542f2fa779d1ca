/*
 * Fetches the camera mode over BLE and caches it. readCamera sends a fixed three-byte command
 * through one reused BleCharacteristicWriter, logs the reply and passes it to parseCamera, which
 * maps it with CameraMapper. forceSetCameraMode and updateCamera both overwrite the cache
 * directly.
 */
package com.daltanor.device.manager.camera

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.WriteCommand
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class CameraReaderImpl(
    private val command: WriteCommand = V3CommonWriteBytesCommand(data = byteArrayOf(0x66, 0x00, 0x00)),
    private val mapper: OneWayMapper<ByteArray, CameraEnum> = CameraMapper()
) : CameraReader {

    /**
     * Created once per reader and given the provider and the command again on each read.
     */
    private val writer = BleCharacteristicWriter()

    /**
     * Stays DISABLED until the first successful parse or direct set; a failed read keeps the
     * previous value.
     */
    private var _value = CameraEnum.DISABLED

    override fun forceSetCameraMode(mode: CameraEnum) {
        _value = mode
    }

    override fun getCamera(): CameraEnum {
        return _value
    }

    override fun parseCamera(bytes: ByteArray) {
        _value = mapper.mapFromEntity(bytes)
    }

    override suspend fun readCamera(bleProvider: BleProvider) {
        writer.run {
            setBleManager(bleProvider)
            setCommand(command)
            executeCommand().fold({
                Timber.d("[readCamera] value: ${it.toHexString()}")
                parseCamera(it)
            }, {
                Timber.e("[readCamera] error: $it")
            })
        }
    }

    override fun updateCamera(value: CameraEnum) {
        _value = value
    }
}
