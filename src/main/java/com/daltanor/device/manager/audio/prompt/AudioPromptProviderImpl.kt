/*
 * Keeps the audio prompt on/off state in a StateFlow mirrored from the read/write handler. Parsing
 * device bytes, reading over BLE and setting a new value each delegate to the handler and then
 * call updateState, which rebuilds the state from the handler's current value. A set action runs
 * on the single-thread scope and then invokes the optional feature-update callback on the UI
 * context.
 */
package com.daltanor.device.manager.audio.prompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.Audio
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

open class AudioPromptProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val readWriteHandler: P4AudioPromptReadWriteHandler,
    private val textUtils: TextUtils
): AudioPromptProvider {

    private val _state = MutableStateFlow(Audio.Prompt.State())
    override val audioPromptState: StateFlow<Audio.Prompt.State> = _state

    /**
     * Supplied through setUpdateAudioPromptFeature; while it is null the invoke below is skipped.
     */
    private var _updateFeature: (() ->  Unit)? = null

    /**
     * Built anew on each access, so the strings are looked up every time.
     */
    override val audioPromptFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_AUDIO_PROMPT,
            title = textUtils.getString(R.string.audio_prompts),
            description = textUtils.getString(R.string.audio_prompts_desc)
        )

    override suspend fun parseAudioPrompt(bytes: ByteArray) {
        readWriteHandler.parseAudioPrompt(bytes)
        updateState()
    }

    override suspend fun readAudioPrompt() {
        readWriteHandler.readAudioPrompt(bleProvider)
        updateState()
    }

    private fun updateState() {
        // Only ENABLED counts as on; DISABLED and UNSUPPORTED both give stateOn false.
        _state.value = Audio.Prompt.State(stateOn = readWriteHandler.audioPrompt == AudioPromptEnum.ENABLED)
    }

    override fun sendAction(action: Audio.Prompt.Action) {
        when (action) {
            is Audio.Prompt.Action.SetState -> {
                // Launched on the single-thread scope, so sendAction returns before the write
                // completes.
                coroutineScopes.singleThread.launch {
                    val value = if (action.stateOn) AudioPromptEnum.ENABLED else AudioPromptEnum.DISABLED
                    readWriteHandler.setAudioPrompt(bleProvider, value)
                    updateState()
                    // Failures from the callback or the context switch are logged and not
                    // rethrown, so the state set by updateState above still stands.
                    try {
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch(e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    override fun setUpdateAudioPromptFeature(updateSettingFeature: () -> Unit) {
        _updateFeature = updateSettingFeature
    }

}
