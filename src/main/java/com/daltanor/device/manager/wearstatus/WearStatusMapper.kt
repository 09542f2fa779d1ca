/*
 * Turns a raw V3 response into a (left, right) pair of wear states taken from bytes 3 and 4.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.common.core.mapper.OneWayMapper

class WearStatusMapper : OneWayMapper<ByteArray, Pair<WearStatusEnum, WearStatusEnum>> {

    override fun mapFromEntities(entities: List<ByteArray>): List<Pair<WearStatusEnum, WearStatusEnum>> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): Pair<WearStatusEnum, WearStatusEnum> {
        // Any packet under five bytes yields (UNSUPPORTED, UNSUPPORTED), which also keeps the
        // index 4 read in bounds.
        if (entity.size < 5) return Pair(WearStatusEnum.UNSUPPORTED, WearStatusEnum.UNSUPPORTED)
        // The unsigned byte 0 maps to NOT_WEARING and 1 maps to WEARING. Anything else, such as 2
        // or 0xFF read as 255, maps to UNSUPPORTED.
        val leftBudStatus = when (entity[3].toInt() and 0xff) {
            0 -> WearStatusEnum.NOT_WEARING
            1 -> WearStatusEnum.WEARING
            else -> WearStatusEnum.UNSUPPORTED
        }

        val rightStatus = when (entity[4].toInt() and 0xff) {
            0 -> WearStatusEnum.NOT_WEARING
            1 -> WearStatusEnum.WEARING
            else -> WearStatusEnum.UNSUPPORTED
        }

        return Pair(leftBudStatus, rightStatus)
    }
}
