/*
 * A closed action type whose one case requires an explicit prompt flag.
 */
package com.daltanor.device.model

sealed class AudioPromptAction {
    data class SetPrompt(val stateOn: Boolean) : AudioPromptAction()
}
