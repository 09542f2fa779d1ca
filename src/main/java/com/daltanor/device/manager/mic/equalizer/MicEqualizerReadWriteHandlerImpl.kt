/*
 * Puts a reader and a writer behind one handler: reads, parsing and the cached id go to the
 * reader, while a set writes through the writer and then updates the reader's cache.
 */
package com.daltanor.device.manager.mic.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class MicEqualizerReadWriteHandlerImpl(
    private val reader: MicEqualizerReader,
    private val writer: MicEqualizerWriter
) : MicEqualizerReadWriteHandler {
    override val micEqualizerId: Int
        get() = reader.micEqualizerId

    override fun parseMicEqualizer(bytes: ByteArray) {
        reader.parseMicEqualizer(bytes)
    }

    override suspend fun readMicEqualizer(bleProvider: BleProvider) {
        reader.readMicEqualizer(bleProvider)
    }

    override suspend fun setMicEqualizer(bleProvider: BleProvider, value: Int) {
        writer.setMicEqualizer(bleProvider, value)
        // Runs only after the suspended write returns, so micEqualizerId reads during the write
        // still give the old value.
        updateMicEqualizer(value)
    }

    override fun updateMicEqualizer(value: Int) {
        reader.updateMicEqualizer(value)
    }
}
