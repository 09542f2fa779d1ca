/*
 * Contract for exposing the mic prompt state as a StateFlow, refreshing it from bytes or a device
 * read, and setting it from a UI action.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicPromptState
import kotlinx.coroutines.flow.StateFlow

interface MicPromptStateProvider {
	val micPromptState: StateFlow<MicPromptState>
	val micPromptStateFeature: FeatureItem

	suspend fun parseMicPromptState(bytes: ByteArray)
	suspend fun readMicPromptState()
	fun sendAction(action: MicAction.SetPromptState)
	/**
	 * Stores a callback that the implementation runs after a write.
	 */
	fun setUpdateMicPromptStateFeature(updateDashboardFeature: () -> Unit)
}
