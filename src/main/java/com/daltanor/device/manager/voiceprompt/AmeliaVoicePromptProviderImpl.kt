/*
 * Keeps the voice prompt languages a device offers, marks the one the reader last reported as
 * selected, and publishes the list through a StateFlow and a settings FeatureItem. Callers run
 * readVoicePromptLanguage so the reader refreshes its mode, then updateVoicePromptLanguageState to
 * move the selected flag, publish a copy of the list and fire the registered feature callback on
 * the ui scope. The list is chosen once from the device key, and every lookup goes through the
 * overridable property, so subclasses can replace it.
 */
package com.daltanor.device.manager.voiceprompt

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.state.VoicePromptLanguageState
import com.daltanor.domain.model.VoicePromptLanguageMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class AmeliaVoicePromptProviderImpl(
    private val bleProvider: BleProvider,
    private val voicePromptLanguageReader: VoicePromptLanguageReader,
    deviceKey: String,
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes
) : VoicePromptLanguageProvider {

    /**
     * Ids are enum ordinals; the "hammerhead_tws_t2v2_pokemon" key gets three entries and every
     * other key seven, in the order they are published.
     */
    override val supportedVoicePromptValues: ArrayList<VoicePromptLanguageModel> = when (deviceKey) {

        "hammerhead_tws_t2v2_pokemon" -> {
            arrayListOf(
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.ENGLISH.ordinal,
                    titleText = textUtils.getString(R.string.lang_en),
                    selected = false
                ),
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.PIKACHU.ordinal,
                    titleText = textUtils.getString(R.string.lang_pika),
                    selected = false
                ),
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.CHINESE.ordinal,
                    titleText = textUtils.getString(R.string.lang_zh),
                    selected = false
                )
            )
        }
        else -> {
            arrayListOf(
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.GERMAN.ordinal,
                    titleText = textUtils.getString(R.string.lang_de),
                    selected = false
                ),
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.ENGLISH.ordinal,
                    titleText = textUtils.getString(R.string.lang_en),
                    selected = false
                ),
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.SPANISH.ordinal,
                    titleText = textUtils.getString(R.string.lang_es),
                    selected = false
                ),
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.FRENCH.ordinal,
                    titleText = textUtils.getString(R.string.lang_fr),
                    selected = false
                ),
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.JAPANESE.ordinal,
                    titleText = textUtils.getString(R.string.lang_ja),
                    selected = false
                ),
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.CHINESE.ordinal,
                    titleText = textUtils.getString(R.string.lang_zh),
                    selected = false
                ),
                VoicePromptLanguageModel(
                    VoicePromptLanguageMode.KOREAN.ordinal,
                    titleText = textUtils.getString(R.string.lang_ko),
                    selected = false
                )
            )
        }
    }

    /**
     * Holds an empty list until the first updateVoicePromptLanguageState call publishes one.
     */
    private val _voicePromptState = MutableStateFlow(VoicePromptLanguageState(emptyList()))

    /**
     * Always true for this provider.
     */
    override val showWarningDialog: Boolean
        get() = true

    /**
     * Null until setUpdateVoicePromptFeature runs; while null, the update step skips the callback
     * without error.
     */
    private var _updateFeature: (() -> Unit)? = null

    override val voicePromptFeature: FeatureItem get() {
        // Recomputed on every read: single throws unless exactly one entry carries the current
        // mode's ordinal, and that entry's title becomes the description.
        val index = supportedVoicePromptValues.single {
            it.id == voicePromptLanguageReader.voicePromptLanguageMode.ordinal
        }
        return FeatureItem(
            id = FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
            title = textUtils.getString(R.string.prompt_language),
            description = index.titleText
        )
    }

    override val voicePromptLanguageState: StateFlow<VoicePromptLanguageState> get() = _voicePromptState.asStateFlow()

    /**
     * Only refreshes the reader's cached mode; nothing is published until
     * updateVoicePromptLanguageState runs.
     */
    override suspend fun readVoicePromptLanguage() = voicePromptLanguageReader.readVoicePrompt(bleProvider)

    private fun clearVoicePromptState() {
        // Only the first selected entry is cleared, which is enough because each update marks at
        // most one entry selected.
        val index = supportedVoicePromptValues.indexOfFirst {
            it.selected
        }
        if (index == -1) return
        supportedVoicePromptValues[index] = supportedVoicePromptValues[index].copy(selected = false)
    }

    override fun updateVoicePromptLanguageState() {
        clearVoicePromptState()
        // If the current mode has no entry, indexOfFirst yields -1 and the indexing below throws.
        val index = supportedVoicePromptValues.indexOfFirst {
            voicePromptLanguageReader.voicePromptLanguageMode.ordinal == it.id
        }

        supportedVoicePromptValues[index] = supportedVoicePromptValues[index].copy(selected = true)
        //assign to the state
        _voicePromptState.update { value ->
            value.copy(supportedVoicePromptValues.toList())
        }
        try {
            // Launched on the ui scope after the state is published, so the callback runs on that
            // scope rather than inside this call.
            coroutineScopes.ui.launch {
                _updateFeature?.invoke()
            }
        }catch (t: Exception){
            Timber.e("Skipping _updateFeature.invoke(): ${t.message}")
        }
    }

    override fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit) {
        // Replaces any earlier callback; only the latest one is invoked.
        _updateFeature = updateSettingFeature
    }

    override fun sendAction(action: VoicePromptAction) {
        //Nothing to do
    }
}
