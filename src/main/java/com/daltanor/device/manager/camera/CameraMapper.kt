/*
 * Turns a raw reply into a CameraEnum by reading its fourth byte.
 */
package com.daltanor.device.manager.camera

import com.daltanor.common.core.mapper.OneWayMapper

class CameraMapper : OneWayMapper<ByteArray, CameraEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<CameraEnum> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    override fun mapFromEntity(entity: ByteArray): CameraEnum {
        // The mask reads the byte as 0..255, so 0x01 gives TRACKING while 0xFF becomes 255 and
        // falls to DISABLED; a reply shorter than four bytes throws.
        return when (entity[3].toInt() and 0xFF) {
            0 -> CameraEnum.NOT_TRACKING
            1 -> CameraEnum.TRACKING
            else -> CameraEnum.DISABLED
        }
    }
}
