/*
 * Sealed action type whose one variant carries an auto pause on/off flag.
 */
package com.daltanor.device.action

sealed class AutoPauseUIAction {

    data class SetAutoPause(val isOn: Boolean) : AutoPauseUIAction()
}
