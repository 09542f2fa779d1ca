/*
 * UI action carrying the requested on/off state for sound normalization.
 */
package com.daltanor.device.action

sealed class SoundNormalizationUIAction {
    data class SetSoundNormalization(
        val isOn: Boolean
    ) : SoundNormalizationUIAction()
}
