/*
 * UI action reporting which voice prompt option index the user selected.
 */
package com.daltanor.device.action

sealed class VoicePromptAction {
    data class OnVoicePromptSelected(
        val index: Int
    ) : VoicePromptAction()
}
