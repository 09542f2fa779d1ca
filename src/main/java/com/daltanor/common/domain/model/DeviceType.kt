/*
 * Maps codes 1 and 2 to DeviceType; fromInt throws NoSuchElementException for any other code.
 */
package com.daltanor.common.domain.model

enum class DeviceType(val type: Int) {
    Single(1),
    TWS(2);

    companion object {

        fun fromInt(type: Int): DeviceType {
            return entries.first { it.type == type }
        }
    }
}
