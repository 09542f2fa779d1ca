/*
 * Converts between device equalizer bytes and Equalizer models using one fixed 26-byte entry
 * layout: position at offset 0, vid at 1, ten band bytes at 2–11, ten footstep bytes at 12–21,
 * then the enabled, selected, id and user-custom flags at 22–25. The notify decoders read a single
 * entry that starts at dataIndex of a frame. toValues cuts a fixed-size block of entries out of a
 * frame. toBytes writes one entry in the order the decoders read it. Band bytes go through the
 * injected bandValueMapper in every path, and footsteps are handled as signed bytes wherever they
 * are read or written.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.EqualizerBand
import com.daltanor.device.manager.equalizer.v2.V2EqualizerBandValueMapper
import timber.log.Timber

class BlackSharkV3EqualizerMapper(private val bandValueMapper: V2EqualizerBandValueMapper = V2EqualizerBandValueMapper()) {

    /**
     * Updates an equalizer the caller already knows instead of decoding a new one. It finds the
     * entry in values whose id matches the frame's id byte and returns a copy where only selected,
     * band values and isNotify change. Footsteps, position and the other flags stay as they are in
     * the list. It returns null when the frame is too short, when no entry matches, or when more
     * than one entry has that id, because singleOrNull rejects both of the last two cases.
     */
    fun notifyToValue(
        values: List<Equalizer> = emptyList(),
        bytes: ByteArray,
        dataIndex: Int = 10,
        minDataSize: Int = 36
    ): Equalizer? {
        // minDataSize is measured from the start of the frame, not from dataIndex; toValues adds
        // dataIndex to its minimum instead.
        if (bytes.size < minDataSize) {
            Timber.e("[notifyToValue] DEBUG Equalizer V2: Error: bytes size: ${bytes.size} | minDataSize: $minDataSize | dataIndex: $dataIndex")
            return null
        }
        // Drops the frame's last two bytes, so index k of intArray maps to bytes[dataIndex + k].
        // For a 38-byte frame with dataIndex 10, this keeps bytes 10–35, which are entry offsets
        // 0–25.
        val byteArray = bytes.copyOfRange(dataIndex, bytes.size - 2)
        // toUByte comes first so that a byte such as 0xFF reads as 255, not -1, when it is
        // compared as a flag or an id.
        val intArray = byteArray.map { it.toUByte().toInt() }
        // Slices the raw frame, not byteArray, so the ten band bytes are entry offsets 2–11; with
        // the default dataIndex these are frame bytes 12–21.
        val bandValuesArray = bytes.copyOfRange(dataIndex + 2, dataIndex + 12)
        val bandValues = bandValuesArray.map { bandValueMapper.to6dBValue(it) }
        // Entry offset 24 holds the id used for matching; an empty values list therefore always
        // yields null.
        val equalizer = values.singleOrNull { it.id == intArray[24] } ?: return null
        // Offset 23 equal to 1 means selected; any other value, including 2, reads as false.
        return equalizer.copy(
            selected = intArray[23] == 1,
            band = equalizer.band.copy(
                values = bandValues
            ),
            isNotify = true
        )
    }


    /**
     * Builds a complete Equalizer from one entry that has already been read as unsigned ints,
     * using the offsets listed in the companion object. The caller must pass band and footstep
     * lists that are already decoded. editable is always true and analyticsName is always empty.
     */
    private fun toValue(
        values: List<Int>,
        bandValues: List<Int>,
        bandFootstepValues: List<Int>
    ): Equalizer {
        val pos = values[0]
        val vid = values[1]
        val id = values[24]
        val enabled = values[22] == 1
        val selected = values[23] == 1
        val userCustom = values[25] == 1
        val band = EqualizerBand(
            values = bandValues,
            footstepValues = bandFootstepValues
        )
        return Equalizer(
            id = id,
            vid = vid,
            pos = pos,
            selected = selected,
            enabled = enabled,
            userCustom = userCustom,
            editable = true,
            band = band,
            analyticsName = ""
        )
    }

    /**
     * Decodes one complete entry from a notification frame without needing a known list, unlike
     * the overload above. It logs both the decoded model and the raw bytes, and returns null only
     * when the frame is shorter than minDataSize.
     */
    fun notifyToValue(
        bytes: ByteArray,
        dataIndex: Int = 10,
        minDataSize: Int = 36
    ): Equalizer? {
        if (bytes.size < minDataSize) {
            Timber.e("[notifyToValue] DEBUG Equalizer V2: Error: bytes size: ${bytes.size} | minDataSize: $minDataSize | dataIndex: $dataIndex")
            return null
        }
        val byteArray = bytes.copyOfRange(dataIndex, bytes.size - 2)
        val intArray = byteArray.map { it.toUByte().toInt() }
        val bandValuesArray = bytes.copyOfRange(dataIndex + 2, dataIndex + 12)
        // Footsteps are entry offsets 12–21, which directly follow the band bytes.
        val footstepValuesArray = bytes.copyOfRange(dataIndex + 12, dataIndex + 22)
        val bandValues: List<Int> = bandValuesArray.map { bandValueMapper.to6dBValue(it) }
        // Byte.toInt keeps the sign, so a footstep byte 0xFF becomes -1 here; toBytes writes it
        // back unchanged with toByte.
        val footstepValues: List<Int> = footstepValuesArray.map { it.toInt() }
        val toValue =
            toValue(values = intArray, bandValues = bandValues, bandFootstepValues = footstepValues)

        // This log reads indices 0–9 of both band lists, so the mapper must return at least ten
        // values.
        Timber.d(
            "[notifyToValue] Equalizer V2: Values -> " +
                    "eq position: ${toValue.pos} " +
                    "| vid: ${toValue.vid} " +
                    "| bands: (${toValue.band.values[0]},${toValue.band.values[1]}," +
                    "${toValue.band.values[2]},${toValue.band.values[3]},${toValue.band.values[4]}," +
                    "${toValue.band.values[5]},${toValue.band.values[6]},${toValue.band.values[7]}," +
                    "${toValue.band.values[8]},${toValue.band.values[9]}) " +
                    "| footsteps: (${toValue.band.footstepValues[0]},${toValue.band.footstepValues[1]}," +
                    "${toValue.band.footstepValues[2]},${toValue.band.footstepValues[3]},${toValue.band.footstepValues[4]}," +
                    "${toValue.band.footstepValues[5]},${toValue.band.footstepValues[6]},${toValue.band.footstepValues[7]}," +
                    "${toValue.band.footstepValues[8]},${toValue.band.footstepValues[9]}) " +
                    "| enabled: ${toValue.enabled} " +
                    "| active: ${toValue.selected} " +
                    "| cloud id: ${toValue.id} " +
                    "| user custom: ${toValue.userCustom}"
        )

        // Prints band and footstep bytes as signed raw values, but the flags as unsigned ints from
        // intArray.
        Timber.d(
            "[notifyToValue] DEBUG Equalizer V2: Bytes -> " +
                    "eq position: ${intArray[0]} " +
                    "| vid: ${intArray[1]} " +
                    "| bands: (${bandValuesArray[0]},${bandValuesArray[1]}," +
                    "${bandValuesArray[2]},${bandValuesArray[3]},${bandValuesArray[4]}," +
                    "${bandValuesArray[5]},${bandValuesArray[6]},${bandValuesArray[7]}," +
                    "${bandValuesArray[8]},${bandValuesArray[9]}) " +
                    "| footsteps: (${footstepValuesArray[0]},${footstepValuesArray[1]}," +
                    "${footstepValuesArray[2]},${footstepValuesArray[3]},${footstepValuesArray[4]}," +
                    "${footstepValuesArray[5]},${footstepValuesArray[6]},${footstepValuesArray[7]}," +
                    "${footstepValuesArray[8]},${footstepValuesArray[9]}) " +
                    "| enabled: ${intArray[22]} " +
                    "| active: ${intArray[23]} " +
                    "| cloud id: ${intArray[24]} " +
                    "| user custom: ${intArray[25]}"
        )

        return toValue
    }

    /**
     * Encodes one equalizer in the entry order the decoders read: 2 position bytes, the mapper's
     * band bytes, one byte per footstep, then 4 flag bytes. Ten bands mapped to ten bytes plus ten
     * footsteps give 2 + 10 + 10 + 4 = 26 bytes, which is one EQ_SIZE entry. No frame header up to
     * dataIndex and no trailing bytes are added.
     */
    fun toBytes(value: Equalizer): ByteArray {
        val byteArrays: MutableList<ByteArray> = mutableListOf()

        // position (0), vid (1)
        val positionBytes = byteArrayOf(value.pos.toByte(), value.vid.toByte())
        byteArrays.add(positionBytes)

        // bands
        val bandBytes = bandValueMapper.to6dBBytes(value.band.values)
        byteArrays.add(bandBytes)

        // footsteps
        val footstepValues = value.band.footstepValues
        // toByte keeps only the low eight bits, so -1 becomes 0xFF and 300 becomes 44; pos, vid
        // and id are truncated the same way.
        val footstepBytes = footstepValues.map { it.toByte() }.toByteArray()
        byteArrays.add(footstepBytes)

        // enabled (22), active (23), cloud id (24), user custom (25)
        val flagBytes = byteArrayOf(
            (if (value.enabled) 1 else 0).toByte(),
            (if (value.selected) 1 else 0).toByte(),
            value.id.toByte(),
            (if (value.userCustom) 1 else 0).toByte()
        )
        byteArrays.add(flagBytes)

        // Reads indices 0–9 of values and footstepValues, so both lists need at least ten entries
        // or this log throws.
        Timber.d(
            "[toBytes] DEBUG Equalizer V2: Bands -> " +
                    "eq position: ${value.pos} " +
                    "| vid: ${value.vid} " +
                    "| bands: (${value.band.values[0]},${value.band.values[1]}," +
                    "${value.band.values[2]},${value.band.values[3]},${value.band.values[4]}," +
                    "${value.band.values[5]},${value.band.values[6]},${value.band.values[7]}," +
                    "${value.band.values[8]},${value.band.values[9]}) " +
                    "| footsteps: (${value.band.footstepValues[0]},${value.band.footstepValues[1]}," +
                    "${value.band.footstepValues[2]},${value.band.footstepValues[3]},${value.band.footstepValues[4]}," +
                    "${value.band.footstepValues[5]},${value.band.footstepValues[6]},${value.band.footstepValues[7]}," +
                    "${value.band.footstepValues[8]},${value.band.footstepValues[9]}) " +
                    "| enabled: ${value.enabled} " +
                    "| active: ${value.selected} " +
                    "| cloud id: ${value.id} " +
                    "| user custom: ${value.userCustom}"
        )

        Timber.d(
            "[toBytes] DEBUG Equalizer V2: Bytes -> " +
                    "eq position: ${positionBytes[0]} " +
                    "| vid: ${positionBytes[1]} " +
                    "| bands: (${bandBytes[0]},${bandBytes[1]}," +
                    "${bandBytes[2]},${bandBytes[3]},${bandBytes[4]}," +
                    "${bandBytes[5]},${bandBytes[6]},${bandBytes[7]}," +
                    "${bandBytes[8]},${bandBytes[9]}) " +
                    "| footsteps: (${value.band.footstepValues[0]},${value.band.footstepValues[1]}," +
                    "${value.band.footstepValues[2]},${value.band.footstepValues[3]},${value.band.footstepValues[4]}," +
                    "${value.band.footstepValues[5]},${value.band.footstepValues[6]},${value.band.footstepValues[7]}," +
                    "${value.band.footstepValues[8]},${value.band.footstepValues[9]}) " +
                    "| enabled: ${flagBytes[0]} " +
                    "| active: ${flagBytes[1]} " +
                    "| cloud id: ${flagBytes[2]} " +
                    "| user custom: ${flagBytes[3]}"
        )

        // Joins the parts in the order they were added, and that order is what sets the wire
        // offsets; reordering the add calls moves every later field.
        return byteArrays.fold(byteArrayOf()) { acc, bytes -> acc + bytes }
    }

    /**
     * Splits the payload into [EQ_SIZE]-byte entries and maps each one to an equalizer.
     */
    fun toValues(
        bytes: ByteArray,
        dataIndex: Int = 10,
        minDataSize: Int = 234
    ): List<Equalizer> {
        // The frame must hold dataIndex header bytes plus the whole minDataSize block, which is
        // 244 bytes with the defaults. Anything shorter returns an empty list rather than a
        // partial one.
        if (bytes.size < dataIndex + minDataSize) {
            Timber.e("[toValues] DEBUG Equalizer V2: Error: bytes size: ${bytes.size} | minDataSize: $minDataSize | dataIndex: $dataIndex")
            return emptyList()
        }

        Timber.d("[toValues] DEBUG Equalizer V2: =========================================================================")
        val byteArray = when {
            bytes.size == minDataSize -> {
                Timber.d("[toValues] DEBUG Equalizer V2: bytes size: ${bytes.size} | minDataSize: $minDataSize | dataIndex: $dataIndex")
                bytes.copyOfRange(dataIndex, bytes.size)
            }

            else -> {
                // toIndex counts the bytes past the block, so the copy always ends at dataIndex +
                // minDataSize. For example, a 250-byte frame gives toIndex 6 and copies bytes 10
                // until 244, which is exactly 234 bytes.
                val toIndex = bytes.size - (dataIndex + minDataSize)
                Timber.d("[toValues] DEBUG Equalizer V2: bytes size: ${bytes.size} | minDataSize: $minDataSize | dataIndex: $dataIndex | toIndex: $toIndex")
                bytes.copyOfRange(dataIndex, bytes.size - toIndex)
            }
        }
        Timber.d("[toValues] DEBUG Equalizer V2: =========================================================================")
        val values: MutableList<Equalizer> = mutableListOf()
        // With 234 bytes the start indices are 0, 26, …, 208, which gives nine entries. Each chunk
        // must be a full 26 bytes for the fixed index reads below, so minDataSize has to stay a
        // multiple of EQ_SIZE.
        byteArray.indices
            .step(EQ_SIZE)
            .forEach { startIndex ->
                val endIndex = startIndex + EQ_SIZE
                val fromIndex = startIndex
                // Clamps the end index so that copyOfRange never reads past the block.
                val toIndex = if (endIndex > byteArray.size) byteArray.size else endIndex
                val range = fromIndex.until(toIndex)

                val intArray = when {
                    range.isEmpty() -> emptyList<Byte>()
                    else -> byteArray
                        .copyOfRange(range.first, range.last + 1)
                        .asList()
                }.map { it.toUByte().toInt() }
                // Turns the unsigned ints back into bytes, so the mapper receives the original
                // byte values at offsets 2–11.
                val bandValuesArray: MutableList<Byte> = mutableListOf()
                (EQ_BAND_START_INDEX until EQ_BAND_END_INDEX)
                    .forEach { index ->
                        val bandByte = intArray[index].toByte()
                        bandValuesArray.add(bandByte)
                    }
                // Unlike the notify decoders, this path passes all ten band bytes to the mapper at
                // once through to6dBValues.
                val bandValues = bandValueMapper.to6dBValues(bandValuesArray.toByteArray())
                val footstepValuesArray: MutableList<Int> = mutableListOf()
                (EQ_BAND_FOOTSTEP_START_INDEX until EQ_BAND_FOOTSTEP_END_INDEX)
                    .forEach { index ->
                        val footstepValue = intArray[index].toByte().toInt()
                        // toByte().toInt() undoes the unsigned read, so 255 becomes -1, the same
                        // result as the single-entry decoder.
                        footstepValuesArray.add(footstepValue)
                    }

                Timber.d(
                    "[toValues] DEBUG Equalizer V2: Bands -> " +
                            "eq position: ${intArray[0]} " +
                            "| vid: ${intArray[1]} " +
                            "| bands: (${bandValues[0]}),${bandValues[1]}," +
                            "${bandValues[2]},${bandValues[3]},${bandValues[4]}," +
                            "${bandValues[5]},${bandValues[6]},${bandValues[7]}," +
                            "${bandValues[8]},${bandValues[9]}) " +
                            "| footsteps: (${footstepValuesArray[0]},${footstepValuesArray[1]}," +
                            "${footstepValuesArray[2]},${footstepValuesArray[3]},${footstepValuesArray[4]}," +
                            "${footstepValuesArray[5]},${footstepValuesArray[6]},${footstepValuesArray[7]}," +
                            "${footstepValuesArray[8]},${footstepValuesArray[9]}) " +
                            "| enabled: ${intArray[22]} " +
                            "| active: ${intArray[23]} " +
                            "| cloud id: ${intArray[24]} " +
                            "| user custom: ${intArray[25]}"
                )

                val pos = intArray[0]
                val id = intArray[24]
                val vid = intArray[1]
                val enabled = intArray[22] == 1
                val selected = intArray[23] == 1
                val userCustom = intArray[25] == 1
                val band = EqualizerBand(
                    values = bandValues,
                    footstepValues = footstepValuesArray
                )
                // isNotify is set to false explicitly, which separates list reads from the first
                // notifyToValue, where it is set to true.
                val equalizer = Equalizer(
                    id = id,
                    vid = vid,
                    pos = pos,
                    selected = selected,
                    enabled = enabled,
                    userCustom = userCustom,
                    editable = true,
                    band = band,
                    isNotify = false,
                    analyticsName = ""
                )
                values.add(equalizer)
            }
        Timber.d("[toValues] DEBUG Equalizer V2: =========================================================================")
        values.forEach { value ->
            Timber.d(
                "[toValues] DEBUG Equalizer V2: Value -> " +
                        "eq position: ${value.pos} " +
                        "| vid: ${value.vid} " +
                        "| bands: (${value.band.values[0]},${value.band.values[1]}," +
                        "${value.band.values[2]},${value.band.values[3]},${value.band.values[4]}," +
                        "${value.band.values[5]},${value.band.values[6]},${value.band.values[7]}," +
                        "${value.band.values[8]},${value.band.values[9]}) " +
                        "| footsteps: (${value.band.footstepValues[0]},${value.band.footstepValues[1]}," +
                        "${value.band.footstepValues[2]},${value.band.footstepValues[3]},${value.band.footstepValues[4]}," +
                        "${value.band.footstepValues[5]},${value.band.footstepValues[6]},${value.band.footstepValues[7]}," +
                        "${value.band.footstepValues[8]},${value.band.footstepValues[9]}) " +
                        "| enabled: ${value.enabled} " +
                        "| active: ${value.selected} " +
                        "| cloud id: ${value.id} " +
                        "| user custom: ${value.userCustom}"
            )
        }

        return values
    }


    /**
     * Offsets within one entry; start indexes are inclusive and end indexes are exclusive,
     * matching their use with until.
     */
    companion object {
        private const val EQ_BAND_END_INDEX = 12

        private const val EQ_BAND_FOOTSTEP_END_INDEX = 22

        private const val EQ_BAND_FOOTSTEP_START_INDEX = 12

        private const val EQ_BAND_START_INDEX = 2

        /**
         * Equals the size of the parts that toBytes writes: 2 + 10 + 10 + 4.
         */
        private const val EQ_SIZE = 26

    }
}
