/*
 * Maps each effect kind to a numeric mode id and looks an entry up from its id.
 */
package com.daltanor.common.domain.model

enum class ChromaMode(val modeId: Int) {
    OFF(modeId = 0x00),
    Static(modeId = 0x01),
    Breathing(modeId = 0x02),
    Spectrum(modeId = 0x03),
    AudioMeter(modeId = 0x04),
    Wheel(modeId = 0x05),
    Wave(modeId = 0x06),
    ON(modeId = 0xFF),
    ;

    companion object {
        fun fromInt(id: Int): ChromaMode {
            // Returns the entry whose modeId matches, so 0x05 gives Wheel; an unknown id throws
            // NoSuchElementException.
            return entries.first { it.modeId == id }
        }
    }
}
