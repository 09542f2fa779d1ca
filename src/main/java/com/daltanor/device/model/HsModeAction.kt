/*
 * Mode actions: set a boolean value on or off, or go back a screen.
 */
package com.daltanor.device.model

sealed class HsModeAction {

    data class SetValue(val stateOn: Boolean) : HsModeAction()

    data object BackPreviousScreen : HsModeAction()
}
