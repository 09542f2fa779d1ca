/*
 * Lists input sources with numeric ids; fromInt returns the match and throws
 * NoSuchElementException when none exists.
 */
package com.daltanor.device.manager.inputsource

enum class InputSourceEnum(val id: Int) {
    BLUETOOTH(0x00),
    USB(0x02),
    WIFI_2_4GHZ(0x03);

    companion object {
        fun fromInt(id: Int): InputSourceEnum {
            return InputSourceEnum.entries.first { it.id == id }
        }
    }
}
