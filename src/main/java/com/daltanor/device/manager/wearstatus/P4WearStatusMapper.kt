/*
 * Turns a raw P4 response into a (left, right) pair of bud wear states, read from two bytes that
 * start at dataIndex.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.common.core.mapper.OneWayMapper

class P4WearStatusMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 8
) : OneWayMapper<ByteArray, Pair<WearStatusEnum, WearStatusEnum>> {

    override fun mapFromEntities(entities: List<ByteArray>): List<Pair<WearStatusEnum, WearStatusEnum>> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): Pair<WearStatusEnum, WearStatusEnum> {
        // With the defaults, a packet shorter than 10 bytes gives (UNSUPPORTED, UNSUPPORTED). The
        // two reads below only stay in bounds when minPacketSize is at least dataIndex + 2.
        if (entity.size < minPacketSize) return Pair(WearStatusEnum.UNSUPPORTED, WearStatusEnum.UNSUPPORTED)
        // Masking with 0xff reads the byte as unsigned, so 0xFF becomes 255. For example, bytes 8
        // = 1 and 9 = 0 give (WEARING, NOT_WEARING).
        val leftBudStatus = when (entity[dataIndex].toInt() and 0xff) {
            0 -> WearStatusEnum.NOT_WEARING
            1 -> WearStatusEnum.WEARING
            else -> WearStatusEnum.UNSUPPORTED
        }

        val rightStatus = when (entity[dataIndex + 1].toInt() and 0xff) {
            0 -> WearStatusEnum.NOT_WEARING
            1 -> WearStatusEnum.WEARING
            else -> WearStatusEnum.UNSUPPORTED
        }

        return Pair(leftBudStatus, rightStatus)
    }
}
