/*
 * Combines a separate equalizer reader and writer behind one handler. Reading and parsing go to
 * the reader, which holds the cached equalizer id, and device writes go to the writer. After
 * setEqualizer sends its command, the reader's cached id is set to the requested value, so
 * equalizerId shows the last requested setting without another read.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class EqualizerReadWriteHandlerImpl(
    private val equalizerReader: EqualizerReader,
    private val equalizerWriter: EqualizerWriter
) : EqualizerReadWriteHandler {
    override val equalizerId: Int
        get() = equalizerReader.equalizerId

    override fun parseEqualizer(equalizerBytes: ByteArray) {
        equalizerReader.parseEqualizer(equalizerBytes = equalizerBytes)
    }

    override suspend fun readEqualizer(bleProvider: BleProvider) {
        equalizerReader.readEqualizer(bleProvider = bleProvider)
    }

    override suspend fun setEqualizer(bleProvider: BleProvider, equalizerId: Int) {
        equalizerWriter.setEqualizer(bleProvider = bleProvider, equalizerId = equalizerId)
        // This runs after the write returns, and the writer gives back no outcome, so the cached
        // id changes whatever the device replied.
        updateEqualizer(equalizerId = equalizerId)
    }

    /**
     * This only forwards the call, and a group write leaves the reader's cached id unchanged.
     */
    override suspend fun setEqualizerGroup(bleProvider: BleProvider, equalizerGroupId: Int) {
        equalizerWriter.setEqualizerGroup(
            bleProvider = bleProvider,
            equalizerGroupId = equalizerGroupId
        )
    }

    override fun updateEqualizer(equalizerId: Int) {
        equalizerReader.updateEqualizer(equalizerId = equalizerId)
    }
}
