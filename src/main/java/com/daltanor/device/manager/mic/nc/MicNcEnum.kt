/*
 * Maps mic noise-cancelling ids to states; fromInt throws on unknown ids.
 */
package com.daltanor.device.manager.mic.nc

enum class MicNcEnum(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int) = MicNcEnum.entries.first { it.id == id }
    }
}
