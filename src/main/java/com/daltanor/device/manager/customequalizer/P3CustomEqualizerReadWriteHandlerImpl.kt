/*
 * Keeps a local copy of custom equalizer band levels in sync with a device over BLE. The reader
 * caches the raw buffer, which holds a 3-byte header followed by one byte per band.
 * parseCustomEqualizer checks that buffer and maps its band bytes into customBandValues. Each
 * write sends only the band bytes through the writer, then joins the cached header with the new
 * bands, stores the result back in the reader and parses it, so the cache and the exposed values
 * follow the last write without a new read. Writes other than reset return early unless an earlier
 * read has filled the cache.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.BandValue

class P3CustomEqualizerReadWriteHandlerImpl(
    private val reader: CustomEqualizerReader = P3CustomEqualizerReaderImpl(),
    private val writer: CustomEqualizerWriter = P3CustomEqualizerWriterImpl(),
    private val customEqualizerMapper: OneWayMapper<ByteArray, List<BandValue>> = CustomEqualizerMapper(),
    private val bands: FlowWrapper = FlowWrapper(
        names = listOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
        values = byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
    ),
    private val bandMaxValue: Int = 10,
    private val bandStepValue: Int = 1,
) : CustomEqualizerReadWriteHandler {

    /**
     * Stays empty until a parse passes every check, and a failed parse keeps the previous values.
     */
    private var _bandValues: List<BandValue> = emptyList()

    override val customBandMaxValue: Int
        get() = bandMaxValue

    override val customBandNames: List<String>
        get() = bands.names

    override val customBandStepValue: Int
        get() = bandStepValue

    override val customBandValues: List<BandValue>
        get() = _bandValues

    override fun parseCustomEqualizer(bytes: ByteArray) {
        val finalBytes = bytes.copyOf()
        if (bands.names.isEmpty()) return
        if (bands.values.isEmpty()) return
        if (bands.names.size != bands.values.size) return

        // With the default ten bands a valid buffer is exactly 13 bytes, so a 12- or 14-byte
        // buffer leaves the values unchanged.
        if (finalBytes.size != bands.values.size + HEADER_SIZE) {
            // incorrect bytes size, skip update
            return
        }

        // remove the header bytes, leaving one byte per band
        val cleanedBytes = finalBytes.copyOfRange(HEADER_SIZE, finalBytes.size)
        // A single band above bandMaxValue discards the whole buffer; values are not clamped.
        cleanedBytes.forEach {
            if (it > bandMaxValue.toByte()) {
                // value is out of range, should not update
                return
            }
        }

        with(customEqualizerMapper as CustomEqualizerMapper) {
            // update the band names on the shared mapper before mapping
            setBandNames(bands.names)
            _bandValues = this.mapFromEntity(cleanedBytes)
        }
    }

    override suspend fun readCustomEqualizer(bleProvider: BleProvider) {
        reader.readCustomEqualizer(bleProvider)
        parseCustomEqualizer(reader.customBandBytes)
    }

    override suspend fun resetCustomEqualizer(bleProvider: BleProvider) {
        writer.setCustomEqualizer(bleProvider, bands.values)

        // The header comes only from a cached read, so with an empty cache the defaults are still
        // written but the local state is not updated.
        val finalResetValues = bands.values.copyOf()
        if (reader.customBandBytes.size >= HEADER_SIZE) {
            // insert first 3 header bytes for writing format
            val tempBytes = finalResetValues
            val prepBytes = reader.customBandBytes.copyOfRange(0, HEADER_SIZE)

            var finalBytes = prepBytes + tempBytes
            reader.updateCustomEqualizer(finalBytes)
            parseCustomEqualizer(finalBytes)
        }
    }

    override suspend fun setCustomEqualizer(
        bleProvider: BleProvider,
        index: Int,
        value: Int
    ) {
        // index counts bands from zero after the header, so index 2 replaces byte 5 of the cached
        // buffer.
        val bytes = reader.customBandBytes.copyOf()
        if (bytes.size <= HEADER_SIZE) return

        val tempBytes = bytes.copyOfRange(HEADER_SIZE, bytes.size)

        tempBytes[index] = value.toByte()
        writer.setCustomEqualizer(bleProvider, tempBytes)

        // insert first 3 header bytes for writing format
        val prepBytes = reader.customBandBytes.copyOfRange(0, HEADER_SIZE)

        val finalBytes = prepBytes + tempBytes
        reader.updateCustomEqualizer(finalBytes)
        parseCustomEqualizer(finalBytes)
    }

    /**
     * values fill the bands from the first one, and a shorter list keeps the cached levels of the
     * remaining bands. Any value above bandMaxValue aborts before anything is sent.
     */
    override suspend fun setCustomEqualizerBatch(bleProvider: BleProvider, values: List<Int>) {
        if (values.any { value -> value > bandMaxValue }) return
        val tempBytes = reader.customBandBytes.copyOf()

        // Needs a full cached buffer, which is 13 bytes for ten bands.
        if (tempBytes.size < bands.values.size + HEADER_SIZE) return

        val bytes = tempBytes.copyOfRange(HEADER_SIZE, tempBytes.size)

        var index = 0
        values.forEach { value ->
            bytes[index] = value.toByte()
            index++
        }
        writer.setCustomEqualizer(bleProvider, bytes)

        if (reader.customBandBytes.size >= HEADER_SIZE) {
            // insert first 3 header bytes for writing format
            val prepBytes = reader.customBandBytes.copyOfRange(0, HEADER_SIZE)

            val finalBytes = prepBytes + bytes
            reader.updateCustomEqualizer(finalBytes)
            parseCustomEqualizer(finalBytes)
        }
    }

    companion object {
        private const val HEADER_SIZE = 3
    }

}

/** The band labels and their default values. */
data class FlowWrapper(val names: List<String>, val values: ByteArray)
