package com.daltanor.data.entity.json.chroma

enum class JsonChromaPropertyEntity(val id: Int) {
    COLOR_LIBRARY(1),

    BRIGHTNESS(2),

    DIRECTION_LEFT(3),
    DIRECTION_ALL(4),
    DIRECTION_IN_OUT(5),

    SPEED(6),
    SPEED_5(7),

    PULSESPEED(8);

    companion object {
        /**
         * Throws NoSuchElementException for an id that no entry has, such as 9.
         */
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
