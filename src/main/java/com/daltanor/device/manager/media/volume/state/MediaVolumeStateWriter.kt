/*
 * Contract for writing a new on or off volume state to the device through the given provider.
 */
package com.daltanor.device.manager.media.volume.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MediaVolumeStateWriter {
    suspend fun setMediaVolumeState(bleProvider: BleProvider, on: Boolean)
}
