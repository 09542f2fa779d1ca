/*
 * Turns raw equalizer bytes into named band values by pairing each byte with the band name at the
 * same position, so setBandNames must be called before mapping.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.domain.model.BandValue

internal class CustomEqualizerMapper : OneWayMapper<ByteArray, List<BandValue>> {
    private var _bandNames = listOf<String>()

    override fun mapFromEntities(entities: List<ByteArray>): List<List<BandValue>> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): List<BandValue> {
        val bandValue = mutableListOf<BandValue>()
        // Bytes are read unsigned, so 0xF0 becomes 240 and not -16; a byte beyond the end of the
        // name list throws IndexOutOfBoundsException, as does any byte before names are set.
        entity.forEachIndexed { index: Int, byte: Byte ->
            bandValue.add(BandValue(_bandNames[index], (byte.toInt() and 0xFF).toFloat()))
        }
        return bandValue
    }

    fun setBandNames(names: List<String>) {
        _bandNames = names
    }
}
