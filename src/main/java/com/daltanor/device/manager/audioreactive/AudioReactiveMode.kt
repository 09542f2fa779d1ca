/*
 * Audio reactive modes whose ids the provider writes to the device; fromInt throws for an unknown
 * id.
 */
package com.daltanor.device.manager.audioreactive

enum class AudioReactiveMode(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(0x01),
    DISABLED(0x00);

    companion object {
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
