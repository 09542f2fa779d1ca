package com.daltanor.device.manager.outputsource

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.OutputSourceUIAction
import kotlinx.coroutines.flow.StateFlow

interface OutputSourceProvider {
    fun getOutputSourceFeature(): FeatureItem
    fun getOutputSourceState(): StateFlow<OutputSourceEnum>
    suspend fun readOutputSource()
    suspend fun parseOutputSource(bytes: ByteArray)
    suspend fun parseOutputSourceHeadset(bytes: ByteArray)
    /**
     * The callback passed here is stored for later dashboard refreshes; a later call may replace
     * it.
     */
    fun setUpdateOutputSourceFeature(updateDashboardFeature: () -> Unit)
    fun updateOutputSourceState()
    fun sendAction(action: OutputSourceUIAction)
}
