/*
 * Gives each ANC mode a numeric id; fromInt throws NoSuchElementException for any id no entry has.
 */
package com.daltanor.device.manager.anc

enum class ANCModeEnum(val id: Int) {
    UNSUPPORTED(-1),
    OFF(0),
    ON(1),
    AMBIENT_FF(255),
    AMBIENT_02(2),
    AMBIENT_50(80);

    companion object {
        fun fromInt(id: Int): ANCModeEnum {
            return entries.first { it.id == id }
        }
    }
}
