/*
 * Keeps a fixed list of six voice prompt languages in step with the language mode held by the
 * reader, and exposes it as a state flow and as a settings feature item. Both the selection action
 * and updateVoicePromptLanguageState follow the same path: mark one entry as selected, publish a
 * snapshot of the list, then run the callback stored by setUpdateVoicePromptFeature on the UI
 * scope. Choosing a language first writes it through the writer and reads it back on the
 * single-thread scope, and only then changes the list. Both paths change the same list in place.
 */
package com.daltanor.device.manager.impl.opus.samantha.t2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageWriter
import com.daltanor.device.state.VoicePromptLanguageState
import com.daltanor.domain.model.VoicePromptLanguageMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class OpusSamanthaT2VoicePromptProvider (
    private val bleProvider: BleProvider,
    private val voicePromptLanguageReader: VoicePromptLanguageReader,
    private val voicePromptLanguageWriter: VoicePromptLanguageWriter,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository
) : VoicePromptLanguageProvider {

    /**
     * Runs only once it has been set, so updates that happen before setUpdateVoicePromptFeature
     * skip it without error.
     */
    private lateinit var _updateSettingFeature: () -> Unit

    /**
     * Each id is an enum ordinal, and list position is what OnVoicePromptSelected.index points at.
     * Entries are replaced with copies, never edited, so that one entry is selected at a time.
     */
    override val supportedVoicePromptValues: ArrayList<VoicePromptLanguageModel> =
        arrayListOf(
            VoicePromptLanguageModel(
                id = VoicePromptLanguageMode.GERMAN.ordinal,
                titleText = textUtils.getString(R.string.lang_de),
                selected = false
            ),
            VoicePromptLanguageModel(
                id = VoicePromptLanguageMode.ENGLISH.ordinal,
                titleText = textUtils.getString(R.string.lang_en),
                selected = false
            ),
            VoicePromptLanguageModel(
                id = VoicePromptLanguageMode.FRENCH.ordinal,
                titleText = textUtils.getString(R.string.lang_fr),
                selected = false
            ),
            VoicePromptLanguageModel(
                id = VoicePromptLanguageMode.JAPANESE.ordinal,
                titleText = textUtils.getString(R.string.lang_ja),
                selected = false
            ),
            VoicePromptLanguageModel(
                id = VoicePromptLanguageMode.CHINESE.ordinal,
                titleText = textUtils.getString(R.string.lang_zh),
                selected = false
            ),
            VoicePromptLanguageModel(
                id = VoicePromptLanguageMode.KOREAN.ordinal,
                titleText = textUtils.getString(R.string.lang_ko),
                selected = false
            )
        )

    /**
     * Starts with an empty list, so collectors see no languages until the first update publishes
     * the list.
     */
    private val voicePromptState: MutableStateFlow<VoicePromptLanguageState> =
        MutableStateFlow(VoicePromptLanguageState(emptyList()))

    /**
     * Clears only the first selected entry and returns early when indexOfFirst gives -1 because
     * nothing is selected.
     */
    private fun clearVoicePromptState() {
        supportedVoicePromptValues.indexOfFirst { it.selected }.let {
            if (it == -1) return
            supportedVoicePromptValues[it] =
                supportedVoicePromptValues[it].copy(selected = false)
        }
    }

    override val showWarningDialog: Boolean get() {
        return super.showWarningDialog
    }

    /**
     * Recomputed on every access, so the description follows the last mode read. single throws if
     * the reader's mode ordinal matches none of the six ids.
     */
    override val voicePromptFeature get() =
        supportedVoicePromptValues.single { featureValue ->
            featureValue.id == voicePromptLanguageReader.voicePromptLanguageMode.ordinal
        }.let { featureValue ->
            FeatureItem(
                id = FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                title = textUtils.getString(R.string.prompt_language),
                description = featureValue.titleText
            )
        }


    override val voicePromptLanguageState: StateFlow<VoicePromptLanguageState> get() = voicePromptState.asStateFlow()

    /**
     * Only refreshes the reader's mode. The list and state flow change when
     * updateVoicePromptLanguageState runs afterwards.
     */
    override suspend fun readVoicePromptLanguage() {
        voicePromptLanguageReader.readVoicePrompt(bleProvider)
    }

    /**
     * action.index must be a valid position in supportedVoicePromptValues, from 0 to 5.
     */
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                coroutineScopes.default.launch {
                    // Nothing to do when the chosen language is already active
                    if (voicePromptLanguageReader.voicePromptLanguageMode.ordinal != supportedVoicePromptValues[action.index].id) {

                        // Writing and then reading back on the single-thread context keeps these
                        // device calls in order, and the reader then holds the mode the device
                        // reports after the write.
                        withContext(coroutineScopes.singleThread.coroutineContext) {
                            voicePromptLanguageWriter.setVoicePrompt(supportedVoicePromptValues[action.index].id)
                            voicePromptLanguageReader.readVoicePrompt(bleProvider)
                        }

                        // Move the selection to the chosen language
                        supportedVoicePromptValues.indexOfFirst { it.selected }.let {
                            // Clearing the old entry before setting the new one keeps exactly one
                            // entry selected.
                            supportedVoicePromptValues[it] =
                                supportedVoicePromptValues[it].copy(selected = false)
                        }

                        supportedVoicePromptValues[action.index] =
                            supportedVoicePromptValues[action.index].copy(selected = true)

                        // toList publishes a snapshot, so later in-place changes to the shared
                        // list don't change a state that was already emitted.
                        voicePromptState.update {
                            it.copy(supportedVoicePromptValues.toList())
                        }

                        // Runs the callback on the UI context. An exception it throws is logged
                        // here instead of failing the default-scope coroutine.
                        try {
                            withContext(coroutineScopes.ui.coroutineContext) {
                                if (::_updateSettingFeature.isInitialized) {
                                    _updateSettingFeature.invoke()
                                }
                            }
                        } catch (exception: Exception) {
                            Timber.e("Skipping _updateFeature.invoke(): ${exception.message}")
                        }
                    }
                }
            }

            else -> Timber.d("[sendAction] VoicePrompt -> action not handled here: $action")
        }
    }

    /**
     * Replaces any callback stored earlier.
     */
    override fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit) {
        this._updateSettingFeature = updateSettingFeature
    }

    /**
     * Rebuilds the selection from the reader's current mode. For example, if the reader reports
     * ENGLISH, the entry at index 1 becomes selected and every other entry stays unselected.
     */
    override fun updateVoicePromptLanguageState() {

        clearVoicePromptState()

        supportedVoicePromptValues.indexOfFirst {
            voicePromptLanguageReader.voicePromptLanguageMode.ordinal == it.id
        }.let {
            supportedVoicePromptValues[it] =
                supportedVoicePromptValues[it].copy(selected = true)
        }

        // Publishes the same kind of list snapshot as the selection path, so collectors see one
        // consistent shape.
        voicePromptState.update {
            it.copy(supportedVoicePromptValues.toList())
        }

        try {
            // launch returns at once, so the callback runs on the UI scope after this method has
            // returned.
            coroutineScopes.ui.launch {
                if (::_updateSettingFeature.isInitialized) {
                    _updateSettingFeature.invoke()
                }
            }
        } catch (exception: Exception) {
            Timber.e("Skipping _updateFeature.invoke(): ${exception.message}")
        }
    }


}
