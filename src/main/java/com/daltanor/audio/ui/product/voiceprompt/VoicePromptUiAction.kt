/*
 * Defines every action the voice prompt screen sends to its view model's processAction.
 */
package com.daltanor.audio.ui.product.voiceprompt

sealed class VoicePromptUiAction {
    data object BackPreviousScreen : VoicePromptUiAction()

    data object SetVoicePrompt : VoicePromptUiAction()
    /**
     * The index refers to a position in VoicePromptUiState.items.
     */
    data class OnVoicePromptSelected(val index: Int) : VoicePromptUiAction()
    data object DismissWarningDialog : VoicePromptUiAction()
    data object DismissBatteryLowDialog : VoicePromptUiAction()
}
