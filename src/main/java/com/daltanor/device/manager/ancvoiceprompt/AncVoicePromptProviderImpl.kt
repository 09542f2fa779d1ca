/*
 * Exposes the ANC voice prompt setting as a feature item and passes parse, read and toggle
 * requests on to the read/write handler. A toggle action starts a coroutine on the default scope,
 * writes the new mode through the handler on the single-thread context, then calls a stored
 * refresh callback on the UI context. The callback must be registered through
 * setUpdateAncVoicePromptFeature before a toggle for the UI to refresh; while it is null the write
 * still happens and nothing is refreshed.
 */
package com.daltanor.device.manager.ancvoiceprompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptMode
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.action.AncVoicePromptUIAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implementation for ANC Voice Prompt feature
 */
class AncVoicePromptProviderImpl(
    private val bleProvider: BleProvider,
    private val ancVoicePromptReadWriteHandler: AncVoicePromptReadWriteHandler,
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils
) : AncVoicePromptProvider {
    /**
     * Refresh callback shared between setUpdateAncVoicePromptFeature and sendAction; null until
     * set, and each later set replaces the earlier one.
     */
    private var _updateFeature: (() -> Unit)? = null

    /**
     * Get ANC Voice Prompt Feature
     */
    override val ancVoicePromptFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_ANC_VOICE_PROMPT,
            title = textUtils.getString(R.string.anc_voice_prompt),
            description = textUtils.getString(R.string.anc_voice_prompt_desc)
        )

    /**
     * Maps the raw bytes into the current mode
     */
    override suspend fun parseAncVoicePrompt(ancVoicePromptBytes: ByteArray) =
        ancVoicePromptReadWriteHandler.parseAncVoicePrompt(ancVoicePromptBytes)

    /**
     * Reads the current mode from the device
     */
    override suspend fun readAncVoicePrompt() =
        ancVoicePromptReadWriteHandler.readAncVoicePrompt(bleProvider)

    /**
     * Perform actions on UI State ([AncVoicePromptUIAction])
     */
    override fun sendAction(action: AncVoicePromptUIAction) {
        when (action) {
            is AncVoicePromptUIAction.SetANCVoicePrompt -> {
                // Fire-and-forget: sendAction returns before the write or the refresh has run.
                coroutineScopes.default.launch {
                    // isOn true maps to ENABLED and false to DISABLED; only the mode's id is
                    // passed on to the handler.
                    val ancVoicePromptMode =
                        if (action.isOn) AncVoicePromptMode.ENABLED else AncVoicePromptMode.DISABLED

                    // Write the new mode on the single-thread context
                    withContext(coroutineScopes.singleThread.coroutineContext) {
                        ancVoicePromptReadWriteHandler.setAncVoicePrompt(
                            bleProvider,
                            ancVoicePromptMode.id
                        )
                    }

                    // Only the refresh is guarded; an exception from the write above leaves the
                    // coroutine before this point and is not caught here.
                    try {
                        // Refresh the feature on the UI context
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (e: Exception) {
                        // A failing callback is logged and swallowed, so the write already made
                        // stays in effect.
                        Timber.e(
                            "Skipping _updateFeature.invoke(): ${e.message}"
                        )
                    }
                }
            }
        }
    }

    /**
     * [sendAction] triggers this callback function when update.
     */
    override fun setUpdateAncVoicePromptFeature(updateSettingFeature: () -> Unit) {
        _updateFeature = updateSettingFeature
    }
}
