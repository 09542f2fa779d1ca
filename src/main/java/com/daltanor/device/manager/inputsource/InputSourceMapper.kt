/*
 * Turns a device response into an input source by reading its fourth byte, and falls back to
 * BLUETOOTH for any unknown value.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.common.core.mapper.OneWayMapper

class InputSourceMapper : OneWayMapper<ByteArray, InputSourceEnum> {
    override fun mapFromEntities(entities: List<ByteArray>): List<InputSourceEnum> {
        return entities.map { mapFromEntity(it) }
    }

    override fun mapFromEntity(entity: ByteArray): InputSourceEnum {
        // Masking with 0xFF reads the byte as unsigned (0x80 gives 128, not -128), and an array
        // shorter than four bytes throws.
        return when (entity[3].toInt() and 0xFF) {
            0x00 -> InputSourceEnum.BLUETOOTH
            0x02 -> InputSourceEnum.USB
            0x03 -> InputSourceEnum.WIFI_2_4GHZ
            else -> InputSourceEnum.BLUETOOTH
        }
    }

}
