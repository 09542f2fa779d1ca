/*
 * Sealed action type whose one variant carries an AI mic index.
 */
package com.daltanor.device.action

sealed class AiMicAction {
    data class SetAiMic(val index: Int) : AiMicAction()
}
