/*
 * Turns a device reply into a roller role by reading one byte at a fixed index.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.common.core.mapper.OneWayMapper

class RollerRoleMapper(
    private val minDataSize: Int = 4,
    private val dataIndex: Int = 3
) : OneWayMapper<ByteArray, RollerRoleEnum> {

    override fun mapFromEntities(entities: List<ByteArray>): List<RollerRoleEnum> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): RollerRoleEnum {
        // minDataSize must be greater than dataIndex, or the read below can go past the end of the
        // array.
        if (entity.size < minDataSize) return RollerRoleEnum.DEFAULT
        // The byte is read unsigned, so 0xFF gives 255 and falls through to DEFAULT.
        return when (entity[dataIndex].toUByte().toInt()) {
            0 -> RollerRoleEnum.DEFAULT
            1 -> RollerRoleEnum.MIC_SIDETONE
            2 -> RollerRoleEnum.FPS
            3 -> RollerRoleEnum.BLUETOOTH_VOLUME
            else -> RollerRoleEnum.DEFAULT
        }
    }
}
