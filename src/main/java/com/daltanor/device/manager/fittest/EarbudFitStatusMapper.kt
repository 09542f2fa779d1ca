/*
 * Turns raw fit status byte arrays into AmeliaEarbudFitState by reading the left flag at index 3
 * and the right flag at index 4. Lists are mapped element by element through the same single-array
 * logic.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.common.core.mapper.OneWayMapper

internal class EarbudFitStatusMapper : OneWayMapper<ByteArray, AmeliaEarbudFitState> {
    override fun mapFromEntities(entities: List<ByteArray>): List<AmeliaEarbudFitState> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): AmeliaEarbudFitState {
        // An array too short to hold index 4 counts as no fit instead of throwing.
        if (entity.size < 5) {
            return AmeliaEarbudFitState.NO_EARBUDS_FIT
        }

        return if (entity[3] == 0x00.toByte() && entity[4] == 0x00.toByte()) {
            AmeliaEarbudFitState.NO_EARBUDS_FIT
        } else if (entity[3] == 0x01.toByte() && entity[4] == 0x00.toByte()) {
            AmeliaEarbudFitState.LEFT_EARBUD_FIT
        } else if (entity[3] == 0x00.toByte() && entity[4] == 0x01.toByte()) {
            AmeliaEarbudFitState.RIGHT_EARBUD_FIT
        } else if (entity[3] == 0x01.toByte() && entity[4] == 0x01.toByte()) {
            AmeliaEarbudFitState.BOTH_EARBUDS_FIT
        } else if (entity[3] == 0x02.toByte() && entity[4] == 0x02.toByte()) {
            AmeliaEarbudFitState.BOTH_EARBUDS_FIT
        } else {
            AmeliaEarbudFitState.NO_EARBUDS_FIT
        }
    }
}
