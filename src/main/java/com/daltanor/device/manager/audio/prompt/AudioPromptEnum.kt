/*
 * Audio prompt setting with integer ids; fromInt throws on unmatched ids.
 */
package com.daltanor.device.manager.audio.prompt

enum class AudioPromptEnum(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
