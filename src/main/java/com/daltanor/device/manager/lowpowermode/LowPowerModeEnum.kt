/*
 * Low power mode states keyed by integer id.
 */
package com.daltanor.device.manager.lowpowermode

enum class LowPowerModeEnum(val id: Int) {

    UNSUPPORTED(-1),
    ENABLED(0x01),
    DISABLED(0x00);

    companion object {

        /**
         * `first` throws when no entry matches, e.g. fromInt(2).
         */
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
