/*
 * Reads game mode from one byte of a packet and returns UNSUPPORTED for short packets or unknown
 * values.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.common.core.mapper.OneWayMapper

class GameModeMapper(
    val minPacketSize: Int = 4,
    val gameModeDataIndex: Int = 3
) : OneWayMapper<ByteArray, GameModeEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<GameModeEnum> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): GameModeEnum {
        if (entity.size < minPacketSize) {
            return GameModeEnum.UNSUPPORTED
        }
        // Masking with 0xFF reads the byte as 0..255, so 0x80 becomes 128 and maps to UNSUPPORTED.
        when (entity[gameModeDataIndex].toInt().and(0xFF)) {
            0 -> {
                return GameModeEnum.DISABLED
            }

            1 -> {
                return GameModeEnum.ENABLED
            }

            else -> {
                return GameModeEnum.UNSUPPORTED
            }
        }

    }
}
