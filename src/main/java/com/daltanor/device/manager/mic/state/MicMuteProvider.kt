/*
 * Exposes mic state as a StateFlow, refreshed from device mute reads or parsed responses.
 */
package com.daltanor.device.manager.mic.state

import com.daltanor.device.model.Mic
import kotlinx.coroutines.flow.StateFlow

interface MicMuteProvider {
    val mic: StateFlow<Mic>
    fun updateMicMute()
    fun updateMicMute(value: Mic)

    suspend fun parseMicMute(bytes: ByteArray)
    suspend fun readMicMute()
}
