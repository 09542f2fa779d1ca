/*
 * Contract for reading, parsing and caching the volume state as a boolean.
 */
package com.daltanor.device.manager.media.volume.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MediaVolumeStateReader {
    val volumeStateOn: Boolean
    fun parseMediaVolumeState(bytes: ByteArray)
    suspend fun readMediaVolumeState(bleProvider: BleProvider)
    fun updateMediaVolumeState(value: Boolean)
}
