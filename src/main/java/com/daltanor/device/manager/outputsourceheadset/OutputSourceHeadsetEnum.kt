/*
 * Headset output-source states keyed by integer code.
 */
package com.daltanor.device.manager.outputsourceheadset

enum class OutputSourceHeadsetEnum(val id: Int) {
    UNSUPPORTED(-1),
    UNPLUGGED(0),
    PLUGGED(1);

    companion object {
        fun fromInt(id: Int): OutputSourceHeadsetEnum {
            // Throws NoSuchElementException for unknown codes such as 2.
            return OutputSourceHeadsetEnum.values().first { it.id == id }
        }
    }
}
