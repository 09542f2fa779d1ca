package com.daltanor.audio.ui.product.dfu

/**
 * Data to be provided when triggering lifecycle event
 */
data class DfuUILifecycleEventData(
    val isVoicePrompt: Boolean = false, // if it is voice prompt
)
