/*
 * Supplies the language choices for a device key by overriding the parent's list, and otherwise
 * keeps the behaviour of AmeliaVoicePromptProviderImpl. The parent's methods read and mutate
 * supportedVoicePromptValues through the overridden property, so this list is the one its feature
 * description and selection state search by id. Each id is a VoicePromptLanguageMode ordinal, list
 * order is the order the entries are published in, and every entry starts unselected until the
 * parent marks the reader's current mode.
 */
package com.daltanor.device.manager.voiceprompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.common.utils.TextUtils
import com.daltanor.domain.model.VoicePromptLanguageMode

class AmeliaT2VoicePromptProvider (
    bleProvider: BleProvider,
    voicePromptLanguageReader: VoicePromptLanguageReader,
    textUtils: TextUtils,
    deviceKey: String,
    coroutineScopes: CoroutineScopes
) : AmeliaVoicePromptProviderImpl(bleProvider, voicePromptLanguageReader, deviceKey, textUtils, coroutineScopes) {

    /**
     * Needs an entry for each mode the reader can report, because the parent finds the current
     * mode here with single and indexOfFirst, and its lookups throw when no entry matches; the
     * list is mutable because the parent replaces entries with copies to flip selected.
     */
    override val supportedVoicePromptValues: ArrayList<VoicePromptLanguageModel> = when (deviceKey) {
        "hammerhead_tws_t2_pokemon_cn" -> {
            // The _cn key offers three entries, the ENGLISH, PIKACHU and CHINESE ordinals in that
            // order.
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
        "hammerhead_tws_t2_pokemon_ap" -> {
            // Same three entries as the _cn key; AmeliaT2VoicePromptLanguageReaderImpl remaps
            // language id 21 to 22 when given this key.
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
            // Any other key gets six entries from GERMAN to KOREAN, without the SPANISH entry that
            // the parent's default list has.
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
}
