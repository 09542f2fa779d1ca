package com.daltanor.data.entity.json.chroma

enum class JsonChromaPropertyEntity(val id: Int) {
    COLOR_LIBRARY(1),

    BRIGHTNESS(2),

    DIRECTION_LEFT(3),
    DIRECTION_ALL(4),
    /**
     * Shares id 4 with DIRECTION_ALL, so fromInt(4) always returns DIRECTION_ALL and never this
     * entry.
     */
    DIRECTION_IN_OUT(4),

    SPEED(6),
    SPEED_5(7),

    PULSESPEED(8);

    companion object {
        /**
         * Returns the first match in declaration order and throws NoSuchElementException for
         * unmatched ids such as 5.
         */
        fun fromInt(id: Int) = entries.first { it.id == id }
    }
}
