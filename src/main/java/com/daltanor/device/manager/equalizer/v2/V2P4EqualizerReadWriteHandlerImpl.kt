/*
 * Keeps a cached equalizer preset and custom band list in step with a reader, and sends changes to
 * the device through a writer over the BLE provider. Setters convert band ints to bytes with
 * bandValueMapper, write them, push the new state into the reader and copy the reader's values
 * back into the local fields. Reads and non-notify parses go to the reader first and then copy its
 * values. Notify packets are mapped by valueMapper against the cached preset.
 */
package com.daltanor.device.manager.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.domain.model.Equalizer

class V2P4EqualizerReadWriteHandlerImpl(private val v4ProtocolUtils: V4ProtocolUtils,
                                        private val reader: V2EqualizerReader,
                                        private val writer: V2EqualizerWriter,
                                        private val valueMapper: V2EqualizerMapper = V2EqualizerMapper(),
                                        private val bandValueMapper: V2EqualizerBandValueMapper = V2EqualizerBandValueMapper()
) :
    V2EqualizerReadWriteHandler {
    /**
     * Cached preset. It starts as a default Equalizer and is replaced after reads, parses and
     * mapped sets.
     */
    private var _value: Equalizer = Equalizer()
    /**
     * Cached band values. The list is empty until a read, parse or set fills it.
     */
    private var _customBandValues: List<Int> = mutableListOf()

    override val equalizerCustomBandValues: List<Int> get() {
        return _customBandValues
    }

    override val equalizerValue: Equalizer get() {
        return _value
    }

    /**
     * The reader is given its own custom command bytes followed by the written band bytes, so it
     * parses the change as if the device had sent it.
     */
    override suspend fun setCustomEqualizer(bleProvider: BleProvider, values: List<Int>) {
        val lst = mutableListOf<Byte>()
        values.forEach {
            lst.add(bandValueMapper.to6dbByte(it))
        }

        writer.setCustomEqualizer(bleProvider, lst.toByteArray())
        val tt = reader.equalizerCustomCommand.plus(lst.toByteArray())
        reader.updateCustomEqualizer(tt)
        _customBandValues = reader.equalizerCustomBandValues
    }

    /**
     * Read the current custom equalizer settings.
     *
     * @param bleProvider The bleProvider instance.
     */
    override suspend fun readCustomEqualizer(bleProvider: BleProvider) {
        reader.readCustomEqualizer(bleProvider)
        _customBandValues = reader.equalizerCustomBandValues
    }

    /**
     * Parse the custom equalizer values from the byte array.
     *
     * @param bytes The raw custom equalizer bytes.
     */
    override fun parseCustomEqualizer(bytes: ByteArray) {
        // The decoded list becomes both the local cache and the reader's state.
        _customBandValues = bandValueMapper.to6dBValues(bytes, 10)
        reader.updateCustomEqualizer(_customBandValues)
    }

    override fun updateEqualizer(value: Equalizer) {
        reader.updateEqualizer(value)
        _value = value
    }

    override suspend fun setEqualizer(bleProvider: BleProvider, value: Equalizer) {
        // toByte keeps only the low 8 bits of the id.
        writer.setEqualizer(bleProvider, value.id.toByte())
        // If the mapping is null, the write has already been sent but both caches stay unchanged.
        val toValue = valueMapper.toValue(value, false) ?: return
        updateEqualizer(toValue)
    }

    override suspend fun readEqualizer(bleProvider: BleProvider) {
        reader.readEqualizer(bleProvider)
        _value = reader.equalizerValue
    }

    override fun parseEqualizer(bytes: ByteArray) {
        if (v4ProtocolUtils.isNotify(bytes)) {
            // A null mapping returns before the last line, so _value keeps its old value.
            updateEqualizer(valueMapper.toValue(bytes, value = _value, isNotify = true) ?: return)
        } else {
            reader.parseEqualizer(bytes)
        }
        _value = reader.equalizerValue
    }


    /**
     * Configure the custom equalizer band values.
     *
     * @param bleProvider The bleProvider interface.
     * @param index the index of the band to change.
     * @param value the updated value of the band.
     */
    override suspend fun setCustomEqualizer(
        bleProvider: BleProvider, index: Int, value: Int
    ) {
        val lst = mutableListOf<Int>()
        val byteLst = mutableListOf<Byte>()

        // Only position index changes. For bands [1,2,3], index 1 and value 5, the result is
        // [1,5,3]. An index outside the list changes nothing, but the list is still written.
        reader.equalizerCustomBandValues.forEachIndexed { i, e ->
            if (i == index) {
                lst.add(value)
                byteLst.add(bandValueMapper.to6dbByte(value))
            } else {
                lst.add(e)
                byteLst.add(bandValueMapper.to6dbByte(e))
            }
        }

        // The reader and the cache hold the new list before the write suspends.
        reader.updateCustomEqualizer(lst)
        _customBandValues = lst
        writer.setCustomEqualizer(
            bleProvider,
            byteLst.toByteArray()
        )

        val eq = valueMapper.toValue(reader.equalizerValue, false)
        eq?.run { updateEqualizer(this) }
    }
}
