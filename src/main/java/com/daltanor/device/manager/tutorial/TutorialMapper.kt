/*
 * Converts a raw tutorial notification into an AmeliaTutorialGesture. The stop header is checked
 * first; otherwise byte 3 selects the gesture. mapFromEntities applies the same mapping to each
 * payload, keeping their order.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.common.core.mapper.OneWayMapper

class TutorialMapper : OneWayMapper<ByteArray, AmeliaTutorialGesture> {
    override fun mapFromEntity(entity: ByteArray): AmeliaTutorialGesture {
        // Stop-tutorial notification header
        if (entity.size >= 3
            && entity[0] == (-31).toByte()
            && entity[1] == 2.toByte()
            && entity[2] == 1.toByte()
        ) {
            return AmeliaTutorialGesture.StopTutorial
        }
        // Payloads without the stop header need at least four bytes. Byte 3 is read unsigned: 5
        // maps to Hold2Sec, and values above 6, such as 200, fall to Invalid.
        val mode = entity[3].toUByte().toInt()
        return when (mode) {
            1 -> AmeliaTutorialGesture.SingleTap
            2 -> AmeliaTutorialGesture.DoubleTap
            5 -> AmeliaTutorialGesture.Hold2Sec
            6 -> AmeliaTutorialGesture.DoubleTapAndHold
            3 -> AmeliaTutorialGesture.TripleTap
            4 -> AmeliaTutorialGesture.TripleTapAndHold
            0 -> AmeliaTutorialGesture.Invalid
            else -> AmeliaTutorialGesture.Invalid
        }
    }

    override fun mapFromEntities(entities: List<ByteArray>): List<AmeliaTutorialGesture> {
        return entities.map { mapFromEntity(it) }
    }
}
