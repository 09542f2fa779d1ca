/*
 * Turns raw wear status byte arrays into AmeliaEarbudWearState, using index 3 for the left earbud
 * and index 4 for the right, each 0x01 when worn. Lists map element by element.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.common.core.mapper.OneWayMapper

internal class EarbudWearingStatusMapper : OneWayMapper<ByteArray, AmeliaEarbudWearState> {
    override fun mapFromEntities(entities: List<ByteArray>): List<AmeliaEarbudWearState> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): AmeliaEarbudWearState {
        // Fewer than five bytes reads as no earbuds worn.
        if (entity.size < 5) {
            return AmeliaEarbudWearState.NO_EARBUDS
        }

        return if (entity[3] == 0x00.toByte() && entity[4] == 0x00.toByte()) {
            AmeliaEarbudWearState.NO_EARBUDS
        } else if (entity[3] == 0x01.toByte() && entity[4] == 0x00.toByte()) {
            AmeliaEarbudWearState.LEFT_EARBUD
        } else if (entity[3] == 0x00.toByte() && entity[4] == 0x01.toByte()) {
            AmeliaEarbudWearState.RIGHT_EARBUD
        } else if (entity[3] == 0x01.toByte() && entity[4] == 0x01.toByte()) {
            AmeliaEarbudWearState.BOTH_EARBUDS
        } else {
            AmeliaEarbudWearState.NO_EARBUDS
        }
    }
}
