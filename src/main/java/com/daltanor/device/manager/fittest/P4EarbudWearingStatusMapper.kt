/*
 * Turns a raw packet into a wearing state from two flag bytes: the left earbud at dataIndex and
 * the right at dataIndex + 1.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.common.core.mapper.OneWayMapper

class P4EarbudWearingStatusMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 9
) : OneWayMapper<ByteArray, AmeliaEarbudWearState> {

    override fun mapFromEntities(entities: List<ByteArray>): List<AmeliaEarbudWearState> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): AmeliaEarbudWearState {
        // With the defaults a packet needs at least 11 bytes, so a 10-byte packet passes the first
        // test but fails the second.
        if (entity.size < minPacketSize || entity.size < dataIndex + 2) {
            return AmeliaEarbudWearState.NO_EARBUDS
        }

        // byte at dataIndex indicates if left earbud is present
        // byte at dataIndex + 1 indicates if right earbud is present
        return when {
            // Each flag must be exactly 0 or 1, and any other value, such as 2 on the left, falls
            // through to NO_EARBUDS.
            entity[dataIndex].toInt() == 0 && entity[dataIndex + 1].toInt() == 0 -> AmeliaEarbudWearState.NO_EARBUDS
            entity[dataIndex].toInt() == 1 && entity[dataIndex + 1].toInt() == 0 -> AmeliaEarbudWearState.LEFT_EARBUD
            entity[dataIndex].toInt() == 0 && entity[dataIndex + 1].toInt() == 1 -> AmeliaEarbudWearState.RIGHT_EARBUD
            entity[dataIndex].toInt() == 1 && entity[dataIndex + 1].toInt() == 1 -> AmeliaEarbudWearState.BOTH_EARBUDS
            else -> AmeliaEarbudWearState.NO_EARBUDS
        }
    }
}
