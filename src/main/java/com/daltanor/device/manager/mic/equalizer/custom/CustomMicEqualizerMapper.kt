/*
 * Turns raw per-band bytes into named BandValue entries, pairing byte i with name i. Call
 * setBandNames before mapping.
 */
package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.BandValue

class CustomMicEqualizerMapper : OneWayMapper<ByteArray, List<BandValue>> {
    private var _bandNames: List<String> = emptyList()

    override fun mapFromEntity(entity: ByteArray): List<BandValue> {
        return entity.mapIndexed { index, value ->
            BandValue(
                bandName = _bandNames[index],
                value = (value.toInt() and 0xFF).toFloat(),
            )
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<List<BandValue>> = entities.map { mapFromEntity(it) }

    fun setBandNames(names: List<String>) {
        _bandNames = names
    }
}
