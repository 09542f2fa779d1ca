/*
 * Declares a suspending call that switches mic mute on or off through a BleProvider.
 */
package com.daltanor.device.manager.mic.state

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MicMuteWriter {
    suspend fun setMicMute(bleProvider: BleProvider, on: Boolean)
}
