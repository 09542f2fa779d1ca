/*
 * Turns a raw byte response into an AudioModeEnum from a single status byte, and maps lists of
 * responses element by element.
 */
package com.daltanor.device.manager.audio.mode

import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.device.manager.audio.mode.AudioModeEnum.ROOM_FILL
import com.daltanor.device.manager.audio.mode.AudioModeEnum.STEREO
import com.daltanor.device.manager.audio.mode.AudioModeEnum.UNSUPPORTED
import com.daltanor.device.manager.audio.mode.AudioModeEnum.VIRTUAL_HEADSET
import com.daltanor.device.manager.audio.mode.AudioModeEnum.VIRTUAL_SPEAKERS

class AudioModeMapper : OneWayMapper<ByteArray, AudioModeEnum> {
    /**
     * Each array is mapped on its own, so an empty list gives an empty list.
     */
    override fun mapFromEntities(entities: List<ByteArray>): List<AudioModeEnum> =
        entities.map { mapFromEntity(it) }

    override fun mapFromEntity(entity: ByteArray): AudioModeEnum {
        // The active mode is read from byte 3
        if (entity.size < 4) return UNSUPPORTED
        // Masking with 0xff reads the byte as unsigned, so 0x80 becomes 128 rather than -128.
        val activeState = entity[3].toInt() and 0xff
        // Values 0 to 3 match the enum ids, and any other value gives UNSUPPORTED instead of
        // throwing as fromInt would.
        return when (activeState) {
            0 -> STEREO
            1 -> VIRTUAL_HEADSET
            2 -> VIRTUAL_SPEAKERS
            3 -> ROOM_FILL
            else -> UNSUPPORTED
        }
    }
}
