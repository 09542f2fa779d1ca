/*
 * Decodes a device response into an auto-standby value and chooses which of four encodings to
 * build from the type fixed at construction. Every encoding reads the same unsigned byte and
 * converts it through its own Mode.fromInt lookup.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByIndexBased
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByNoa
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandBySecondBased
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByTimeBased
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.Type
import com.daltanor.common.core.mapper.OneWayMapper

/**
 * type selects the encoding for every packet this instance maps. dataIndex defaults to the fourth
 * byte.
 */
class AutoStandByMapper constructor(
    private val type: Type,
    val dataIndex: Int = 3
) : OneWayMapper<ByteArray, AutoStandBySealedClass> {
    override fun mapFromEntities(entities: List<ByteArray>): List<AutoStandBySealedClass> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): AutoStandBySealedClass {

        // There is no length check, so the array must be longer than dataIndex. The mask turns a
        // byte of -1 into 255 before the lookup.
        val responseData = entity[dataIndex].toInt() and 0xFF

        // This when is used as an expression, so a new Type case fails to compile until it gets a
        // branch here.
        return when (type) {
            Type.TIME_BASED -> AutoStandByTimeBased(AutoStandByTimeBased.Mode.fromInt(responseData))
            Type.INDEX_BASED -> AutoStandByIndexBased(AutoStandByIndexBased.Mode.fromInt(responseData))
            Type.NOA -> AutoStandByNoa(AutoStandByNoa.Mode.fromInt(responseData))
            Type.SECOND_BASED -> AutoStandBySecondBased(AutoStandBySecondBased.Mode.fromInt(responseData))
        }
    }
}
