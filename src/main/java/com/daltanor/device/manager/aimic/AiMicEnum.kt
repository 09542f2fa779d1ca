/*
 * Lists the AI mic levels with their numeric ids; fromInt returns the matching entry and throws
 * NoSuchElementException when no id matches.
 */
package com.daltanor.device.manager.aimic

enum class AiMicEnum(val id: Int) {
    UNSUPPORTED(-1),
    OFF(0),
    LOW(1),
    HIGH(2);

    companion object {
        fun fromInt(id: Int) = entries.first() { it.id == id }
    }
}
