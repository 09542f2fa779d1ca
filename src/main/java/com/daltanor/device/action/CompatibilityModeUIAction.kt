/*
 * Sealed action type whose one variant carries a compatibility mode on/off flag.
 */
package com.daltanor.device.action

sealed class CompatibilityModeUIAction {

    data class SetCompatibilityMode(val isOn: Boolean) : CompatibilityModeUIAction()

}
