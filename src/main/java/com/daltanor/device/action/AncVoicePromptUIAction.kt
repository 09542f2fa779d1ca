/*
 * Sealed action type whose one variant carries an on/off flag for the ANC voice prompt.
 */
package com.daltanor.device.action

sealed class AncVoicePromptUIAction {

    data class SetANCVoicePrompt(val isOn: Boolean) : AncVoicePromptUIAction()

}
