/*
 * Sealed action set: SetInputSource takes an index, while SetInputSourceBT takes no argument.
 */
package com.daltanor.device.action

sealed class InputSourceUIAction {
    data class SetInputSource(val index: Int) : InputSourceUIAction()
    data object SetInputSourceBT : InputSourceUIAction()
}
