/*
 * Decodes auto-standby reply packets into second-based stand-by modes. mapFromEntity reads a
 * two-byte value at dataIndex and converts it with Mode.fromInt. mapFromEntities applies that
 * mapping to each packet in a list.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.twoBytesToInteger

internal class V4AutoStandByMapper(
    private val minPacketSize: Int = 10,
    private val dataIndex: Int = 8
) : OneWayMapper<ByteArray, AutoStandBySealedClass> {

    override fun mapFromEntities(entities: List<ByteArray>): List<AutoStandBySealedClass> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): AutoStandBySealedClass {
        // A packet shorter than minPacketSize maps to UNSUPPORTED instead of being read. With the
        // defaults, a packet needs 10 bytes, and bytes 8 and 9, its last two, hold the value.
        if (entity.size < minPacketSize) {
            return AutoStandBySealedClass.AutoStandBySecondBased(AutoStandBySealedClass.AutoStandBySecondBased.Mode.UNSUPPORTED)
        }

        return AutoStandBySealedClass.AutoStandBySecondBased(
            AutoStandBySealedClass.AutoStandBySecondBased.Mode.fromInt(
                byteArrayOf(
                    entity[dataIndex],
                    entity[dataIndex + 1]
                ).twoBytesToInteger()
            )
        )
    }
}
