/*
 * Enum giving each product kind an integer id, looked up through fromInt.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
enum class ProductType(val id: Int) {
    UNSUPPORTED(-1),
    HEADSET(1),
    TWS(2),
    SPEAKER(3),
    CONTROL_POD(4),
    GLASSES(5);

    companion object {
        /**
         * fromInt(2) gives TWS; an unlisted id such as 0 throws NoSuchElementException.
         */
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
