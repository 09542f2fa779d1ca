/*
 * Turns raw quick setting responses into modes by reading the fourth byte. Any value other than 0,
 * 1 or 2 becomes UNSUPPORTED.
 */
package com.daltanor.device.manager.quicksetting

import com.daltanor.common.core.mapper.OneWayMapper

class QuickSettingModeMapper : OneWayMapper<ByteArray, QuickSettingModeEnum> {
    override fun mapFromEntities(entities: List<ByteArray>) =
        entities.map {
            mapFromEntity(it)
        }

    override fun mapFromEntity(entity: ByteArray): QuickSettingModeEnum {
        // Needs at least four bytes. Byte.toUInt sign-extends, so a negative byte never matches a
        // known id; for example, byte 2 gives 2u and maps to QUICK_CONNECT.
        val id = entity[3].toUInt()
        return when (id) {
            QuickSettingModeEnum.OFF.id.toUInt() -> QuickSettingModeEnum.OFF
            QuickSettingModeEnum.GAMING_MODE.id.toUInt() -> QuickSettingModeEnum.GAMING_MODE
            QuickSettingModeEnum.QUICK_CONNECT.id.toUInt() -> QuickSettingModeEnum.QUICK_CONNECT
            else -> QuickSettingModeEnum.UNSUPPORTED
        }
    }
}
