/*
 * Sealed action set: SetEQ carries an index, and SetEQGroup carries a plain Int value.
 */
package com.daltanor.device.action

sealed class EqualizerUIAction {

    data object BackPreviousScreen : EqualizerUIAction()
    data class SetEQ(val index: Int) : EqualizerUIAction()
    data class SetEQGroup(val value: Int) : EqualizerUIAction()

}
