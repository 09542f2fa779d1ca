package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.BandValue

class P3CustomMicEqualizerReadWriteHandlerImpl(
    private val reader: CustomMicEqualizerReader = P3CustomMicEqualizerReaderImpl(),
    private val writer: CustomMicEqualizerWriter = P3CustomMicEqualizerWriterImpl(),
    private val customMicEqualizerMapper: OneWayMapper<ByteArray, List<BandValue>> =
        CustomMicEqualizerMapper(),
    private val bands: FlowWrapper<List<String>, ByteArray> = FlowWrapper(
        bandNames = listOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
        defaultBytes = byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
    ),
    private val bandMaxValue: Int = 10,
    private val bandStepValue: Int = 1,
) : CustomMicEqualizerReadWriteHandler {
    /**
     * Stays empty until a well-formed reply has been parsed, so callers can see an empty list
     * before the first read.
     */
    private var _bandValues: List<BandValue> = listOf()
    override val customMicEqualizerBandMax: Int get() = bandMaxValue
    override val customMicEqualizerBandNames: List<String> get() = bands.bandNames
    override val customMicEqualizerBandStep: Int get() = bandStepValue
    override val customMicEqualizerBandValues: List<BandValue> get() = _bandValues

    override fun parseCustomMicEqualizer(bytes: ByteArray) {
        // Working on a copy keeps later edits to the caller's array from reaching the parsed
        // values.
        val bytes = bytes.copyOf()
        if (bands.bandNames.isEmpty())
            return

        if (bands.defaultBytes.isEmpty())
            return

        // Each band name needs a matching default byte, otherwise the mapped bands would not line
        // up with the names.
        if (bands.bandNames.size != bands.defaultBytes.size)
            return

        // A reply is 3 header bytes plus one byte per band; with 10 default bands only a 13-byte
        // array is parsed, anything else leaves the previous band values untouched.
        if (bytes.size != bands.defaultBytes.size + HEADER_SIZE)
            return

        val equalizerValueBytes = bytes.copyOfRange(HEADER_SIZE, bytes.size)

        // Only the upper bound is checked; bytes are signed, so a raw value of 0x80 or above reads
        // as negative and passes.
        if (equalizerValueBytes.any { it > bandMaxValue.toByte() })
            return

        (customMicEqualizerMapper as CustomMicEqualizerMapper).setBandNames(bands.bandNames)
        _bandValues = customMicEqualizerMapper.mapFromEntity(equalizerValueBytes)
    }

    override suspend fun readCustomMicEqualizer(bleProvider: BleProvider) {
        reader.readCustomMicEqualizer(bleProvider)
        parseCustomMicEqualizer(reader.customMicEqualizerBytes)
    }

    override suspend fun resetCustomMicEqualizer(bleProvider: BleProvider) {
        // Only the band values are written; the device keeps its own header, which is why the
        // cache reuses the old one below.
        writer.setCustomMicEqualizer(bleProvider, bands.defaultBytes)

        // Without a cached header there is nothing to rebuild the cache from.
        if (reader.customMicEqualizerBytes.size < HEADER_SIZE) return

        // Overwrite the equalizer value bytes to default.
        val valueBytes = bands.defaultBytes.copyOf()

        // Overwrite the header bytes with old header values.
        val headerBytes = reader.customMicEqualizerBytes.copyOfRange(0, HEADER_SIZE)
        // If nothing has been read yet the cache is left as it is, so a read must come first.
        val bytes = headerBytes + valueBytes

        reader.updateCustomMicEqualizer(bytes)

        parseCustomMicEqualizer(bytes)
    }

    /**
     * index must be within the band count or the assignment throws; value is not range-checked
     * here, and an out-of-range value is written to the device before parsing rejects it.
     */
    override suspend fun setCustomMicEqualizer(bleProvider: BleProvider, index: Int, value: Int) {
        // Screenshot the equalizer bytes with HEADER.
        val headerWithValueBytes = reader.customMicEqualizerBytes.copyOf()
        if (headerWithValueBytes.size < HEADER_SIZE) return

        // Extract the equalizer value bytes.
        val valueBytes = headerWithValueBytes.copyOfRange(fromIndex = HEADER_SIZE, headerWithValueBytes.size)

        // Overwrite the equalizer value bytes with the new value at the index.
        valueBytes[index] = value.toByte()

        // Execute write command.
        writer.setCustomMicEqualizer(bleProvider, valueBytes)

        // Overwrite the header bytes with old header values.
        val headerBytes = reader.customMicEqualizerBytes.copyOfRange(0, HEADER_SIZE)
        val bytes = headerBytes + valueBytes

        reader.updateCustomMicEqualizer(bytes)

        parseCustomMicEqualizer(bytes)
    }

    override suspend fun setCustomMicEqualizerBatch(
        bleProvider: BleProvider,
        values: List<Int>
    ) {
        // Ignore the batch if any value exceeds the band maximum.
        if (values.any { it > bandMaxValue }) return

        // Screenshot the equalizer bytes with HEADER.
        val headerWithValueBytes = reader.customMicEqualizerBytes.copyOf()
        if (headerWithValueBytes.size < HEADER_SIZE) return

        // Extract the equalizer value bytes.
        val valueBytes = headerWithValueBytes.copyOfRange(fromIndex = HEADER_SIZE, headerWithValueBytes.size)

        // Overwrite the equalizer value bytes with the new values by index.
        values.forEachIndexed { index, value -> valueBytes[index] = value.toByte() }

        // Execute write command.
        writer.setCustomMicEqualizer(bleProvider, valueBytes)

        // Overwrite the header bytes with old header values.
        val headerBytes = reader.customMicEqualizerBytes.copyOfRange(0, HEADER_SIZE)
        val bytes = headerBytes + valueBytes

        reader.updateCustomMicEqualizer(bytes)

        parseCustomMicEqualizer(bytes)
    }

    companion object {
        private const val HEADER_SIZE = 3
    }
}

/** The band labels and their default values. */
data class FlowWrapper<N, V>(val bandNames: N, val defaultBytes: V)
