/*
 * Holds whether microphone prompts are on, off by default.
 */
package com.daltanor.device.model

data class MicPromptState(val stateOn: Boolean = false)
