/*
 * Audio mode actions: pick a value by index, or go back a screen.
 */
package com.daltanor.device.model

sealed class HsAudioAction {

    data class SetValue(val index: Int) : HsAudioAction()

    data object BackPreviousScreen : HsAudioAction()
}
