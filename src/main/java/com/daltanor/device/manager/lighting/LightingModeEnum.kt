/*
 * Lighting modes keyed by numeric id, and the ids match the byte values that LightingModeMapper
 * decodes.
 */
package com.daltanor.device.manager.lighting

enum class LightingModeEnum(val id: Int) {
    UNSUPPORTED(-1),
    OFF(0),
    BREATHING(2),
    STATIC(3);

    companion object {
        /**
         * An id with no matching entry makes first throw NoSuchElementException, so 1 fails here.
         */
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
