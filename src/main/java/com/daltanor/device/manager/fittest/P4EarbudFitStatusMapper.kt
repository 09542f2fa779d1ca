/*
 * Turns raw fit-status packets into AmeliaEarbudFitState values by reading the byte at dataIndex
 * and the byte after it. A 0x01 in the first byte gives left fit, a 0x01 in the second gives right
 * fit, and 0x01 in both, or 0x02 in both, gives both fit.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.common.core.mapper.OneWayMapper

class P4EarbudFitStatusMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 9,
) : OneWayMapper<ByteArray, AmeliaEarbudFitState> {
    override fun mapFromEntities(entities: List<ByteArray>): List<AmeliaEarbudFitState> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): AmeliaEarbudFitState {
        // too short to hold both fit bytes
        if (entity.size < minPacketSize || entity.size < dataIndex + 2)
            return AmeliaEarbudFitState.NO_EARBUDS_FIT

        val fitData = entity[dataIndex]
        return when {
            fitData == 0x00.toByte() && entity[dataIndex + 1] == 0x00.toByte() -> {
                AmeliaEarbudFitState.NO_EARBUDS_FIT
            }

            fitData == 0x01.toByte() && entity[dataIndex + 1] == 0x00.toByte() -> {
                AmeliaEarbudFitState.LEFT_EARBUD_FIT
            }

            fitData == 0x00.toByte() && entity[dataIndex + 1] == 0x01.toByte() -> {
                AmeliaEarbudFitState.RIGHT_EARBUD_FIT
            }

            fitData == 0x01.toByte() && entity[dataIndex + 1] == 0x01.toByte() -> {
                AmeliaEarbudFitState.BOTH_EARBUDS_FIT
            }

            fitData == 0x02.toByte() && entity[dataIndex + 1] == 0x02.toByte() -> {
                // (0x02, 0x02) is treated as both fit too
                AmeliaEarbudFitState.BOTH_EARBUDS_FIT
            }

            else ->
                AmeliaEarbudFitState.NO_EARBUDS_FIT
        }
    }
}
