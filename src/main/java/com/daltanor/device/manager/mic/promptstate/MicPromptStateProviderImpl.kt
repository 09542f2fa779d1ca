/*
 * Keeps an observable on/off mic prompt state in step with a read/write handler. Parses, device
 * reads and writes all go through the handler, and after each one the flow is rebuilt from the
 * handler's enum. Writes run on the single-thread scope, then analytics is logged and any
 * registered dashboard callback runs on the UI scope.
 */
package com.daltanor.device.manager.mic.promptstate

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicPromptState
import com.daltanor.device.utils.AnalyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MicPromptStateProviderImpl(
	private val bleProvider: BleProvider,
	private val readWriteHandler: MicPromptStateReadWriteHandler,
	private val textUtils: TextUtils,
	private val coroutineScopes: CoroutineScopes,
	private val analyticsHelper: AnalyticsHelper
) : MicPromptStateProvider {

	/**
	 * Holds a default MicPromptState until the first parse, read or write replaces it.
	 */
	private val _state: MutableStateFlow<MicPromptState> = MutableStateFlow(MicPromptState())

	override val micPromptState: StateFlow<MicPromptState>
		get() = _state

	/**
	 * Built anew on each access, so both string lookups run every time.
	 */
	override val micPromptStateFeature: FeatureItem
		get() = FeatureItem(
			FeatureIds.FEATURE_MIC_PROMPT_STATE,
			title = textUtils.getString(R.string.mic_prompts),
			description = textUtils.getString(R.string.mic_prompts_desc)
		)

	override suspend fun parseMicPromptState(bytes: ByteArray) {
		readWriteHandler.parseMicPromptState(bytes)
		updateState()
	}

	override suspend fun readMicPromptState() {
		readWriteHandler.readMicPromptState(bleProvider)
		updateState()
	}

	private fun updateState() {
		// Only ENABLED maps to on; DISABLED and UNSUPPORTED both show as off.
		_state.value = MicPromptState(stateOn = readWriteHandler.micPromptState == MicPromptStateEnum.ENABLED)
	}

	override fun sendAction(action: MicAction.SetPromptState) {
		coroutineScopes.default.launch {
			// The write is serialised on the single-thread scope; the state is refreshed only
			// after it returns.
			withContext(coroutineScopes.singleThread.coroutineContext) {
				val micPromptStateEnum = if (action.stateOn) MicPromptStateEnum.ENABLED else MicPromptStateEnum.DISABLED
				readWriteHandler.setMicPromptState(bleProvider, micPromptStateEnum)
			}
			updateState()

			val analyticsAction = if (action.stateOn) "Enabled" else "Disabled"
			analyticsHelper.logAnalyticsEvent("Mic Prompt Status", "SetMicPrompt", eventLabel = analyticsAction)

			// A throwing callback is logged and dropped, so the launched coroutine still
			// completes.
			try {
				withContext(coroutineScopes.ui.coroutineContext) {
					_updateFeature?.invoke()
				}
			} catch (e: Exception) {
				Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
			}
		}
	}

	/**
	 * Null until setUpdateMicPromptStateFeature is called; while null, the dashboard refresh step
	 * does nothing.
	 */
	private var _updateFeature: (() -> Unit)? = null
	override fun setUpdateMicPromptStateFeature(updateDashboardFeature: () -> Unit) {
		this._updateFeature = updateDashboardFeature
	}
}
