/*
 * Rounds a float sidetone volume to the nearest integer for writing.
 */
package com.daltanor.device.manager.impl.blackshark.v3.mic

import com.daltanor.common.core.mapper.OneWayMapper
import kotlin.math.roundToInt

class BlackSharkV3MicSidetoneVolumeWriterMapper : OneWayMapper<Float, Int> {
    override fun mapFromEntity(entity: Float): Int {
        // Ties round toward positive infinity, so 2.5f gives 3 and -2.5f gives -2.
        return entity.roundToInt()
    }

    override fun mapFromEntities(entities: List<Float>): List<Int> = entities.map(::mapFromEntity)

}
