/*
 * Declares what an input-source component exposes: a state flow and a feature item to observe, a
 * hook for a no-argument update callback, handling of UI actions, and suspend calls to read the
 * source and parse it from bytes.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.InputSourceUIAction
import com.daltanor.device.state.InputSourceState
import kotlinx.coroutines.flow.StateFlow

interface InputSourceProvider {

    val inputSourceState: StateFlow<InputSourceState>
    val inputSourceFeature: FeatureItem

    fun setUpdateInputSourceFeature(updateDashboardFeature: () -> Unit)

    fun sendAction(action: InputSourceUIAction)

    suspend fun parseInputSource(bytes: ByteArray)
    fun updateInputSourceState()
    suspend fun readInputSource()
}
