/*
 * Earbud connection states with numeric ids; fromInt throws NoSuchElementException for any id not
 * listed.
 */
package com.daltanor.device.manager.connection

enum class EarbudConnectionEnum(val id: Int) {
    UNSUPPORTED(-1),
    DISCONNECTED(0),
    LEFT_CONNECTED(1),
    RIGHT_CONNECTED(2),
    CONNECTED(3),
    ;

    companion object {
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
