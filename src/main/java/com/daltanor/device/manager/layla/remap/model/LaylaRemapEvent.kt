/*
 * Maps remap events to integer codes and can look an event up from its code.
 */
package com.daltanor.device.manager.layla.remap.model

/**
 * Codes are not declared in numeric order, so lookup matches by value.
 */
enum class LaylaRemapEvent(val code: Int) {
    CYCLE_EQ(0x41),
    HEADSET_TOGGLE(0x43),
    CYCLE_MUTE(0x44),
    NEXT_TRACK(0x46),
    CYCLE_PAUSE_PLAY(0x45),
    CYCLE_POWER(0x47),
    PREVIOUS_TRACK(0x4B),
    CYCLE_SOURCE(0x40),
    CYCLE_DEVICES(0x4C),
    VOLUME(0x48),
    CHROMA_BRIGHTNESS(0x4A),
    CYCLE_CHROMA(0x49),
    NOTHING(0x42),
    CYCLE_MASTER_SLAVE(0x4D),
    CHROMA_ON_OFF(0x51),
    AUDIO_METER(0x52);

    companion object {
        /**
         * Scans every constant in order and returns the first whose code matches, or null if none
         * does; for example, 0x4B gives PREVIOUS_TRACK.
         */
        fun fromCode(code: Int): LaylaRemapEvent? {
            val events = LaylaRemapEvent.values()
            for (event in events) {
                if (event.code == code) {
                    return event
                }
            }
            return null
        }
    }
}
