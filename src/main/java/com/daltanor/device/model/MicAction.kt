/*
 * Sealed set of microphone commands, so a when over MicAction can cover every case; each defaults
 * to off or zero.
 */
package com.daltanor.device.model

sealed class MicAction {
    data class State(val on: Boolean = false) : MicAction()
    data class SetNcState(val stateOn: Boolean = false) : MicAction()
    data class SetPromptState(val stateOn: Boolean = false) : MicAction()
    data class SidetoneState(val on: Boolean = false) : MicAction()
    data class SidetoneVolume(val value: Float = 0f, val changeFinished: Boolean = false) : MicAction()
}
