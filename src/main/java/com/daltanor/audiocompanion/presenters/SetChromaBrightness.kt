/*
 * Sets one zone's chroma brightness by fetching the adapter for the active audio device and
 * passing it to the device, cast as AudioV2.
 */
package com.daltanor.audiocompanion.presenters

import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.model.devices.AudioV2

internal fun ChromaPickerPresenter.setChromaBrightness(
    device: AudioDevice,
    brightness: Int,
    zone: Int,
) {
    val adapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice

    (device as AudioV2).setChromaBrightnessV2(adapter, brightness, zone)
}
