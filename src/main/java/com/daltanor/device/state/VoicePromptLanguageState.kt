/*
 * Holds voice prompt language models as a single read-only list state value.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.VoicePromptLanguageModel

data class VoicePromptLanguageState(
    val values: List<VoicePromptLanguageModel>
)
