/*
 * Headset plug states with their ids; fromInt throws NoSuchElementException for an id no entry
 * has, such as 2.
 */
package com.daltanor.device.manager.outputsource

enum class OutputSourceHeadsetEnum(val id: Int) {
    UNSUPPORTED(-1),
    UNPLUGGED(0x00),
    PLUGGED(0x01);
    companion object {
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
