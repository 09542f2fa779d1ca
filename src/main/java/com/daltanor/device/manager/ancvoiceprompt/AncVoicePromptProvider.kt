package com.daltanor.device.manager.ancvoiceprompt

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.AncVoicePromptUIAction

interface AncVoicePromptProvider {

    /**
     * Setting feature that controls anc voice prompt function on device
     */
    val ancVoicePromptFeature: FeatureItem

    
    /**
     * To send the command by the "Anc setting feature"
     */
    fun sendAction(action: AncVoicePromptUIAction)


    /**
     * To parse the anc voice prompt ble response bytes from device.
     */
    suspend fun parseAncVoicePrompt(ancVoicePromptBytes: ByteArray)

    /**
     * Read anc voice prompt setting by sending bluetooth command to device.
     */
    suspend fun readAncVoicePrompt()


    /**
     * Required to set update setting feature function
     */
    fun setUpdateAncVoicePromptFeature(updateSettingFeature: () -> Unit)
}
