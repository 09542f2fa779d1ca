/*
 * Turns a raw custom-equalizer byte array into named band levels, one BandValue per byte, pairing
 * each position with the band name at the same index, so setBandNames must be called before
 * mapping.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.BandValue

class P4CustomEqualizerMapper : OneWayMapper<ByteArray, List<BandValue>> {

    private var _bandNames = emptyList<String>()

    fun setBandNames(names: List<String>) {
        _bandNames = names
    }

    override fun mapFromEntity(entity: ByteArray): List<BandValue> {
        return entity.mapIndexed { index, byte ->
            val value = when (byte.toUByte().toInt()) {
                0 -> 6f
                1 -> 7f
                2 -> 8f
                3 -> 9f
                4 -> 10f
                5 -> 11f
                6 -> 12f
                129 -> 5f
                130 -> 4f
                131 -> 3f
                132 -> 2f
                133 -> 1f
                else -> 0f
            }
            BandValue(_bandNames[index], value)
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<List<BandValue>> {
        return entities.map { mapFromEntity(it) }
    }

}
