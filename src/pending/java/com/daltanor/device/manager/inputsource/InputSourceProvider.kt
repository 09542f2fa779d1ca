package com.daltanor.device.manager.inputsource

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.InputSourceUIAction
import kotlinx.coroutines.flow.StateFlow

interface InputSourceProvider {

    val inputSourceState: StateFlow<InputSourceEnum>
    val inputSourceFeature: FeatureItem

    fun setUpdateInputSourceFeature(updateDashboardFeature: () -> Unit)

    fun sendAction(action: InputSourceUIAction)

    suspend fun parseInputSource(bytes: ByteArray)
    fun updateInputSourceState()
    suspend fun readInputSource()
}
