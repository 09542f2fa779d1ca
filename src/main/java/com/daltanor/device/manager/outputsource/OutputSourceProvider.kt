/*
 * Declares the output source feature: suspend calls read and parse raw frames for the source and
 * the headset, outputSourceState exposes the current state as a StateFlow, and
 * setUpdateOutputSourceFeature registers a dashboard callback.
 */
package com.daltanor.device.manager.outputsource

import com.daltanor.device.state.OutputSourceState

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.OutputSourceUIAction
import kotlinx.coroutines.flow.StateFlow

interface OutputSourceProvider {
    val outputSourceFeature: FeatureItem
    val outputSourceState: StateFlow<OutputSourceState>
    suspend fun readOutputSource()
    suspend fun parseOutputSource(bytes: ByteArray)
    suspend fun parseOutputSourceHeadset(bytes: ByteArray)
    fun setUpdateOutputSourceFeature(updateDashboardFeature: () -> Unit)
    fun updateOutputSourceState()
    fun sendAction(action: OutputSourceUIAction)
}
