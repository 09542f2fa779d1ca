/*
 * Holds the voice prompt rows, empty by default until filled.
 */
package com.daltanor.audio.ui.product.voiceprompt

data class VoicePromptUiState(
    val items: List<VoicePromptListItem> = listOf()
)
