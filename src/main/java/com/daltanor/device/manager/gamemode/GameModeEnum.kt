/*
 * Game mode states by id; fromInt throws for an unknown id.
 */
package com.daltanor.device.manager.gamemode

enum class GameModeEnum(val id: Int) {

    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
