/*
 * Sealed action type whose one variant carries an audio mode index.
 */
package com.daltanor.device.action

sealed class AudioModeUIAction {
    data class SetAudioMode(val index: Int) : AudioModeUIAction()
}
