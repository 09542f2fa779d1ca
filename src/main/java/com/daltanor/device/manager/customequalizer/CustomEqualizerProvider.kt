/*
 * Declares the equalizer contract for the UI side: an observable state, the band range limits,
 * reading and parsing device data, dispatching UI actions and refreshing the state.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.state.CustomEqualizerState

import kotlinx.coroutines.flow.StateFlow

interface CustomEqualizerProvider {

    val customEqualizerState: StateFlow<CustomEqualizerState>
    val customBandMaxValue: Int
    val customBandStepValue: Int

    suspend fun parseCustomEqualizer(bytes: ByteArray)
    suspend fun readCustomEqualizer()
    fun sendAction(action: CustomEqualizerUIAction)
    fun updateCustomEqualizerState()
}
