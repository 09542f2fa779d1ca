/*
 * Turns a raw device response into a power mode by reading byte 3 as unsigned and matching it
 * against the enum ids.
 */
package com.daltanor.device.manager.power

import com.daltanor.common.core.mapper.OneWayMapper

class PowerMapper : OneWayMapper<ByteArray, PowerEnum> {

    override fun mapFromEntities(
        entities: List<ByteArray>
    ) = entities.map {
        mapFromEntity(
            entity = it
        )
    }

    override fun mapFromEntity(
        entity: ByteArray
    ): PowerEnum {

        // Min. response size: the status byte is at index 3
        if (entity.size <= 3) {
            return PowerEnum.UNSUPPORTED
        }

        var isMatched = false
        var matchedPower: PowerEnum? = null
        for (power in PowerEnum.entries) {

            // The 0xFF mask reads the byte as 0..255, so the byte 0xFF gives 255 and never matches
            // UNSUPPORTED's -1.
            if (power.id != (entity[3].toInt() and 0xFF)) {

                continue

            }

            // More than one match counts as no match
            if (isMatched) {
                return PowerEnum.UNSUPPORTED
            }

            isMatched = true
            matchedPower = power

        }

        // Null only when nothing matched, e.g. a status byte of 5 yields UNSUPPORTED.
        return matchedPower ?: PowerEnum.UNSUPPORTED

    }

}
