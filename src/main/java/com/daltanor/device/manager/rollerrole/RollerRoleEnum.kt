/*
 * Lists the selectable roller roles with their numeric ids.
 */
package com.daltanor.device.manager.rollerrole

enum class RollerRoleEnum(val id: Int) {
    DEFAULT(0),
    MIC_SIDETONE(1),
    FPS(2),
    BLUETOOTH_VOLUME(3);

    companion object {
        /**
         * Throws NoSuchElementException when no id matches.
         */
        fun fromInt(id: Int): RollerRoleEnum = entries.first { it.id == id }
    }
}
