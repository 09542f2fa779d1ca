/*
 * Numeric mode ids paired with states; fromInt throws on unknown ids.
 */
package com.daltanor.device.manager.hsmode

enum class HsModeEnum(val id: Int) {
    UNSUPPORTED(-1),
    ENABLED(1),
    DISABLED(0);

    companion object {
        fun fromInt(id: Int): HsModeEnum = HsModeEnum.entries.first { it.id == id }
    }
}
