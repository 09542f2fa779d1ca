/*
 * Logs a turn-off message, then casts the device to AudioV2 and has it switch its chroma effect
 * off through the given adapter.
 */
package com.daltanor.audiocompanion.presenters

import android.util.Log
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioV2
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter

internal fun ChromaPickerPresenter.applyEffectTurnOff(device: AudioDevice, adapter: RazerBleAdapter) {
    Log.d("ChromaPickerPresenter", "Chroma Effect: [applyEffect] - TURNING OFF")
    (device as AudioV2).setChromaEffectOff(adapter)
}
