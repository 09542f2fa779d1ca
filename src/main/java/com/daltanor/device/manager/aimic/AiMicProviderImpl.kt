package com.daltanor.device.manager.aimic

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AiMicMode
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AiMicAction
import com.daltanor.device.state.AiMicState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The AI mic (noise-filtering microphone) levels: off, low and high, with the one the device
 * reports marked selected.
 */
class AiMicProviderImpl(
    private val razerBleManager: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val aiMicModeReadWriteHandler: AiMicModeReadWriteHandler = AiMicModeReadWriteHandlerImpl(),
) : AiMicProvider {
    private var _updateFeature: (() -> Unit)? = null

    /**
     * Order matters: AiMicAction.SetAiMic.index indexes this list directly.
     */
    private val items = listOf(
        AiMicMode(id = AiMicEnum.OFF.id, titleText = textUtils.getString(R.string.switch_off), iconResId = R.drawable.ic_mic_ai),
        AiMicMode(id = AiMicEnum.LOW.id, titleText = textUtils.getString(R.string.low), iconResId = R.drawable.ic_mic_ai),
        AiMicMode(id = AiMicEnum.HIGH.id, titleText = textUtils.getString(R.string.high), iconResId = R.drawable.ic_mic_ai),
    )

    private val _state = MutableStateFlow(AiMicState(items))
    override val aiMicState: StateFlow<AiMicState> = _state

    /**
     * Built on each access; an unknown mode shows the first entry.
     */
    override val aiMicFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_AI_MIC,
            iconResId = R.drawable.ic_mic_ai,
            title = textUtils.getString(R.string.ai_mic),
            description = (items.singleOrNull { it.id == aiMicModeReadWriteHandler.aiMicMode.id } ?: items[0]).titleText,
        )

    override fun setUpdateAiMicFeature(updateDashboardFeature: () -> Unit) {
        _updateFeature = updateDashboardFeature
    }

    override suspend fun readAiMicMode() = aiMicModeReadWriteHandler.readAiMicMode(razerBleManager)

    override suspend fun parseAiMicMode(aiMicModeBytes: ByteArray) = aiMicModeReadWriteHandler.parseAiMicMode(aiMicModeBytes)

    override fun sendAction(action: AiMicAction) {
        when (action) {
            is AiMicAction.SetAiMic -> coroutineScopes.default.launch {
                val mode = items.getOrNull(action.index) ?: return@launch
                // Selecting the mode already active sends nothing.
                if (mode.id == aiMicModeReadWriteHandler.aiMicMode.id) return@launch
                withContext(coroutineScopes.singleThread.coroutineContext) {
                    aiMicModeReadWriteHandler.setAiMic(razerBleManager, mode.id)
                }
                updateAiMicState()
                try {
                    withContext(coroutineScopes.ui.coroutineContext) { _updateFeature?.invoke() }
                } catch (e: Exception) {
                    Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                }
            }
        }
    }

    override fun updateAiMicState() {
        _state.update {
            it.copy(aiMicListItems = items.map { mode -> mode.copy(selected = mode.id == aiMicModeReadWriteHandler.aiMicMode.id) })
        }
    }
}
