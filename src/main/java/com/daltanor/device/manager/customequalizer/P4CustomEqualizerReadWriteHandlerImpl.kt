/*
 * Keeps a device's custom-equalizer state in step with what is written to it. Reads go through the
 * reader and writes go through the writer. Every change ends by storing the new bytes in the
 * reader and re-parsing them into customBandValues, using the band names from bands.first.
 * Single-band and batch edits start from a copy of the reader's current bytes, so a successful
 * read is needed first to give them a full array to edit.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.BandValue
import timber.log.Timber

class P4CustomEqualizerReadWriteHandlerImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val reader: CustomEqualizerReader = P4CustomEqualizerReaderImpl(v4ProtocolUtils),
    private val writer: CustomEqualizerWriter = P4CustomEqualizerWriterImpl(v4ProtocolUtils),
    private val customEqualizerMapper: OneWayMapper<ByteArray, List<BandValue>> = P4CustomEqualizerMapper(),
    private val bands: Pair<List<String>, ByteArray> = Pair(
        listOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
        byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
    ),
    private val bandMaxValue: Int = 10,
    private val bandStepValue: Int = 1,
) : CustomEqualizerReadWriteHandler {

    private var _bandValues: List<BandValue> = emptyList()

    override val customBandMaxValue: Int get() {
        return bandMaxValue
    }

    override val customBandNames: List<String> get() {
        return bands.first
    }

    override val customBandStepValue: Int get() {
        return bandStepValue
    }

    override val customBandValues: List<BandValue> get() {
        return _bandValues
    }

    /**
     * Skips parsing and leaves customBandValues as it was when the band names or default bytes are
     * empty or differ in length.
     */
    override fun parseCustomEqualizer(bytes: ByteArray) {
        if (bands.first.isEmpty()) return
        if (bands.second.isEmpty()) return
        if (bands.first.size != bands.second.size) return
        (customEqualizerMapper as P4CustomEqualizerMapper).setBandNames(bands.first)
        val list = customEqualizerMapper.mapFromEntity(bytes)
        _bandValues = list
        Timber.d("[parseCustomEqualizer] bandValues: $list")
    }

    override suspend fun readCustomEqualizer(bleProvider: BleProvider) {
        reader.readCustomEqualizer(bleProvider)
        val bytes = reader.customBandBytes
        parseCustomEqualizer(bytes)
    }

    override suspend fun resetCustomEqualizer(bleProvider: BleProvider) {
        // Writes the default bytes. With the default of 5 for every band, the mapper reads each
        // band back as level 11.
        val bytes = bands.second
        writer.setCustomEqualizer(bleProvider, bytes)
        // The reader is given a copy, so its stored array is a separate object from bands.second.
        val newBytes = bytes.clone()
        reader.updateCustomEqualizer(newBytes)
        parseCustomEqualizer(newBytes)
    }

    override suspend fun setCustomEqualizer(bleProvider: BleProvider, index: Int, value: Int) {
        // Works on a copy so the reader's stored array is replaced only after the write call
        // returns. Updating the reader before parsing means the next edit starts from these bytes.
        val bytes = reader.customBandBytes.clone()
        bytes[index] = getCustomEqByte(value)
        writer.setCustomEqualizer(bleProvider, bytes)
        reader.updateCustomEqualizer(bytes)
        parseCustomEqualizer(bytes)
    }

    override suspend fun setCustomEqualizerBatch(bleProvider: BleProvider, values: List<Int>) {
        // A single value above bandMaxValue drops the whole batch with nothing written. Otherwise
        // values are applied by position, starting at band 0.
        if (values.any { it > bandMaxValue }) return
        val bytes = reader.customBandBytes.clone()
        values.forEachIndexed { index, value ->
            bytes[index] = getCustomEqByte(value)
        }
        writer.setCustomEqualizer(bleProvider, bytes)
        reader.updateCustomEqualizer(bytes)
        parseCustomEqualizer(bytes)
    }

    // Encodes a band level (0..12) as the byte the device expects
    private fun getCustomEqByte(intValue: Int): Byte {
        // Inverse of the mapper's table for levels 0..12. For example, level 5 becomes 0x81, which
        // the mapper reads as 129 and maps back to 5. Level 0 becomes 0x86, which falls to the
        // mapper's default of 0.
        return when (intValue) {
            1 -> 0x85.toByte()
            2 -> 0x84.toByte()
            3 -> 0x83.toByte()
            4 -> 0x82.toByte()
            5 -> 0x81.toByte()
            6 -> 0x00.toByte()
            7 -> 0x01.toByte()
            8 -> 0x02.toByte()
            9 -> 0x03.toByte()
            10 -> 0x04.toByte()
            11 -> 0x05.toByte()
            12 -> 0x06.toByte()
            0 -> 0x86.toByte()
            else -> 0x00.toByte()
        }
    }

}
