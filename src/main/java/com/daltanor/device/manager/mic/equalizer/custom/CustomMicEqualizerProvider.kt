/*
 * Declares a contract for a custom mic equalizer. It covers an observable state, suspend read and
 * byte-parsing calls, band limits and an action sink.
 */
package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.device.model.CustomMicEqualizerAction
import kotlinx.coroutines.flow.StateFlow

interface CustomMicEqualizerProvider {
    /**
     * The star projection leaves the state type open, so readers must cast.
     */
    val customMicEqualizerState: StateFlow<*>
    fun updateCustomMicEqualizerState()
    suspend fun parseCustomMicEqualizer(bytes: ByteArray)
    suspend fun readCustomMicEqualizer()
    val customMicEqualizerBandMax: Int
    val customMicEqualizerBandStep: Int
    fun sendAction(action: CustomMicEqualizerAction)
}
