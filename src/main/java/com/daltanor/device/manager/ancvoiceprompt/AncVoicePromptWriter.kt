package com.daltanor.device.manager.ancvoiceprompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * ANC Voice Prompt Writer
 * responsible to trigger the ANC Voice Prompt
 */
interface AncVoicePromptWriter {
    /**
     * Sends the mode id to the device; callers cannot tell from the return whether it succeeded.
     */
    suspend fun setAncVoicePrompt(bleProvider: BleProvider, ancVoicePromptId: Int)
}
