/*
 * Models mic equalizer presets per device family as a sealed hierarchy. Each variant wraps a Mode
 * enum, and that mode's numeric id becomes the base id.
 */
package com.daltanor.device.manager.mic.equalizer.common

sealed class MicEqualizerDevice(val id: Int) {
    internal data class BlackSharkProPS(val mode: Mode) : MicEqualizerDevice(mode.id) {
        enum class Mode(val id: Int) {
            UNSUPPORTED(-1),
            DEFAULT(0),
            BROADCAST(2),
            CONFERENCE(3),
            /**
             * Declared after CONFERENCE although its id is 1, so ordinal and id differ here.
             */
            MIC_BOOST(1),
            CUSTOM(255);

            companion object {
                /**
                 * Throws NoSuchElementException for an unknown id such as 7; UNSUPPORTED is not
                 * used as a fallback.
                 */
                fun fromInt(id: Int) = entries.first { it.id == id }
            }
        }
    }

    internal data class BlackSharkV3(val mode: Mode) : MicEqualizerDevice(mode.id) {
        enum class Mode(val id: Int) {
            UNSUPPORTED(-1),
            DEFAULT(0x20),
            BROADCAST(0x22),
            ESPORTS(0x23),
            MIC_BOOST(0x21);

            companion object {
                /**
                 * Same lookup rule: fromInt(0x24) throws rather than returning UNSUPPORTED.
                 */
                fun fromInt(id: Int) = entries.first { it.id == id }
            }
        }
    }
}
