/*
 * Pairs each quick setting mode with its numeric id, where -1 means unsupported.
 */
package com.daltanor.device.manager.quicksetting

enum class QuickSettingModeEnum(val id: Int) {
    UNSUPPORTED(-1),
    OFF(0),
    GAMING_MODE(1),
    QUICK_CONNECT(2);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has the given id.
         */
        fun fromInt(id: Int) = values().first { it.id == id }
    }
}
