/*
 * Pairs a device with its known name, edition and list position, default -1.
 */
package com.daltanor.audiocompanion.model

import com.daltanor.audiocompanion.model.devices.AudioDevice

data class KnownDevice(
        val knownName: String,
        val knownEdition: String,
        val listPosition: Int = -1,
        var device: AudioDevice
    )
