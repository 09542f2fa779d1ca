/*
 * Sealed action type whose one variant carries a DND on/off flag.
 */
package com.daltanor.device.action

sealed class DNDUIAction {
    data class SetDND(val isOn: Boolean) : DNDUIAction()
}
