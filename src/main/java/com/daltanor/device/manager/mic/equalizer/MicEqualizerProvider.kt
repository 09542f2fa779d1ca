/*
 * Declares what a mic equalizer feature exposes: a feature item, state flows for the equalizer and
 * its custom view, and calls to initialise, read, parse, act on and update that state.
 */
package com.daltanor.device.manager.mic.equalizer

import com.daltanor.device.model.CustomMicEQState
import com.daltanor.device.model.MicEqualizerState

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.MicEqualizerAction
import kotlinx.coroutines.flow.StateFlow

interface MicEqualizerProvider {

    val micEqualizerFeature: FeatureItem

    val showCustomMicEqualizer: StateFlow<CustomMicEQState>

    val micEqualizerState: StateFlow<MicEqualizerState>

    fun initMicEqualizer()

    fun getMicEqualizerListItems()

    fun setUpdateMicEqualizerFeature(updateDashboardFeature: () -> Unit)

    fun sendAction(action: MicEqualizerAction)

    /**
     * Suspending, so callers must run it inside a coroutine.
     */
    suspend fun parseMicEqualizer(bytes: ByteArray)

    suspend fun readMicEqualizer()

    fun updateMicEqualizerState()
}
