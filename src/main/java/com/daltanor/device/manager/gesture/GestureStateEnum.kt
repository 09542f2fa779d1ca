/*
 * Maps numeric gesture state codes to enum values; fromInt throws when no entry's id matches.
 */
package com.daltanor.device.manager.gesture

enum class GestureStateEnum(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int) = GestureStateEnum.entries.first { it.id == id }
    }
}
