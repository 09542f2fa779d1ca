/*
 * Keeps a local copy of the microphone equalizer preset value and custom band list, copied from
 * the reader after every parse, read or write. A write goes to the device through the writer
 * first. Only when that call returns without throwing is the same data fed back into the reader,
 * so the cached values follow what was sent.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.manager.equalizer.v2.V2EqualizerBandValueMapper
import timber.log.Timber

abstract class V2MicEqualizerReadWriteHandlerImpl(
    private val reader: V2MicEqualizerReader,
    private val writer: V2MicEqualizerWriter,
    private val bandValueMapper: V2EqualizerBandValueMapper = V2EqualizerBandValueMapper(),
) : V2MicEqualizerReadWriteHandler {
    /**
     * Both caches start at 0 and an empty list until a parse, read or write fills them.
     */
    private var _value: Int = 0
    private var _customBands: List<Int> = emptyList()

    override fun parseMicCustomEqualizer(value: ByteArray) {
        reader.parseMicCustomEqualizer(value)
        _customBands = reader.micCustomEqualizerBandValues
    }

    override fun updateMicEqualizer(value: Int) {
        reader.updateMicEqualizer(value)
        _value = reader.micEqualizerValue
    }

    override fun parseMicEqualizer(value: ByteArray) {
        reader.parseMicEqualizer(value)
        _value = reader.micEqualizerValue
    }

    override suspend fun setMicCustomEqualizer(bleProvider: BleProvider, id: Int, values: List<Int>) {
        // Each band level becomes one byte through the mapper, so the payload has exactly one byte
        // per given value.
        val bytes = values.map { bandValueMapper.to6dbByte(it) }.toByteArray()
        writer.setMicCustomEqualizer(bleProvider, bytes)
            .also {
                // Putting the command bytes before the bands builds a message shaped like a device
                // reply, so the reader parses it in its usual way and the cache is refreshed from
                // it.
                parseMicCustomEqualizer(reader.micCustomEqualizerCommand + bytes)
            }
    }

    override suspend fun setMicCustomEqualizer(bleProvider: BleProvider, index: Int, value: Int) {
        // Starts from the reader's current bands, so only the band at index changes; an index
        // outside that list throws on the array write.
        val bytes = reader.micCustomEqualizerBandValues.map { bandValueMapper.to6dbByte(it) }.toByteArray()
        bytes[index] = bandValueMapper.to6dbByte(value)

        writer.setMicCustomEqualizer(bleProvider, bytes)
            .also {
                parseMicCustomEqualizer(reader.micCustomEqualizerCommand + bytes)
            }
    }

    override suspend fun readMicCustomEqualizer(bleProvider: BleProvider) {
        reader.readMicCustomEqualizer(bleProvider)
            .also {
                _customBands = reader.micCustomEqualizerBandValues

                Timber.d("[readMicCustomEqualizer] Mic Equalizer V2: values: $_customBands")
            }
    }

    override suspend fun setMicEqualizer(bleProvider: BleProvider, value: Int) {
        writer.setMicEqualizer(bleProvider, value)
            .also {
                updateMicEqualizer(value)
            }
    }

    override suspend fun readMicEqualizer(bleProvider: BleProvider) {
        reader.readMicEqualizer(bleProvider)
            .also {
                _value = reader.micEqualizerValue
            }
    }

    override val micCustomEqualizerBandValues: List<Int> get() {
        return _customBands
    }

    override val micEqualizerValue: Int get() {
        return _value
    }
}
