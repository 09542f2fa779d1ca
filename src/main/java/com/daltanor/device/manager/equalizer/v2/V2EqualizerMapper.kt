/*
 * Builds Equalizer values from a device response or from an existing Equalizer, and decodes custom
 * band levels through the band value mapper. Depending on the method, input that is too short
 * gives null, an empty list or a default Equalizer instead of throwing.
 */
package com.daltanor.device.manager.equalizer.v2

import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * Parses Bluetooth equalizer data into equalizer presets and band values.
 */
class V2EqualizerMapper(
    private val bandValueMapper: V2EqualizerBandValueMapper = V2EqualizerBandValueMapper(),
) {

    fun toValue(
        value: Equalizer,
        selected: Boolean = false,
        isNotify: Boolean = false,
    ): Equalizer? {
        // A negative id rejects the value; otherwise only selected and isNotify change.
        if(value.id < 0) return null

        return value.copy(
            id = value.id,
            selected = selected,
            isNotify = isNotify
        )
    }

    fun toValue(
        bytes: ByteArray,
        dataIndex: Int = 11,
        minDataSize: Int = 12,
        value: Equalizer,
        selected: Boolean = false,
        isNotify: Boolean = false,
    ): Equalizer? {
        if(bytes.size < minDataSize) return null
        if(value.id < 0) return null

        // toUByte keeps ids above 127 positive, so byte 0xFF gives 255, not -1.
        return value.copy(
            id = bytes[dataIndex].toUByte().toInt(),
            selected = selected,
            isNotify = isNotify
        )
    }

    fun toBandValues(
        entity: ByteArray,
        dataIndex: Int = 10,
        minDataSize: Int = 20,
    ): List<Int> {
        if (entity.size < minDataSize) return listOf()

        // The defaults take bytes 10 to 19. The size check does not allow for a larger dataIndex,
        // which makes copyOfRange throw. This copy is only logged.
        val bytes = entity.copyOfRange(dataIndex, dataIndex + 10)
        Timber.d("[toBandValues] EQ DEBUG: bytes: ${bytes.toHexString()}")

        val values =
            entity.copyOfRange(dataIndex, dataIndex + 10).map { bandValueMapper.to6dBValue(it) }
        Timber.d("[toBandValues] EQ DEBUG: values: $values")
        return values
    }

    fun toValue(
        bytes: ByteArray,
        dataIndex: Int = 11,
        minDataSize: Int = 12,
    ): Equalizer {
        // A response that is too short yields a default Equalizer rather than null.
        if(bytes.size < minDataSize) return Equalizer()

        return Equalizer(
            id = bytes[dataIndex].toUByte().toInt(),
            selected = true,
            isNotify = false
        )
    }
}
