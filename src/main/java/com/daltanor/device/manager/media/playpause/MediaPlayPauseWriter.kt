/*
 * Contract for writing the play/pause command through a given BleProvider.
 */
package com.daltanor.device.manager.media.playpause

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MediaPlayPauseWriter {
    suspend fun setMediaPlayPause(bleProvider: BleProvider)
}
