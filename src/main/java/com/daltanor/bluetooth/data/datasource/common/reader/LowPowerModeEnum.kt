/*
 * Low-power mode states keyed by integer id; fromInt throws NoSuchElementException when no id
 * matches.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

enum class LowPowerModeEnum(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(0x01),
    DISABLED(0x00);

    companion object {
        fun fromInt(id: Int): LowPowerModeEnum = LowPowerModeEnum.values().first { it.id == id }
    }
}
