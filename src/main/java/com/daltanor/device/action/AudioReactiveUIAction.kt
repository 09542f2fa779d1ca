/*
 * Sealed action type whose one variant carries an audio reactive on/off flag.
 */
package com.daltanor.device.action

sealed class AudioReactiveUIAction {

    data class SetAudioReactive(val isOn: Boolean) : AudioReactiveUIAction()

}
