/*
 * Output sources with their ids; fromInt throws NoSuchElementException for an id no entry has,
 * such as 2.
 */
package com.daltanor.device.manager.outputsource

enum class OutputSourceEnum(val id: Int) {
    UNSUPPORTED(-1),
    SOUNDBAR( 0x00),
    HEADSET( 0x01);
    companion object {
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
