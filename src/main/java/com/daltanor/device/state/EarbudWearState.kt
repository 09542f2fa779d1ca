/*
 * Models which earbuds are worn as four singletons, each carrying an integer id that fromId maps
 * back.
 */
package com.daltanor.device.state

sealed class EarbudWearState(val id: Int) {
    data object None : EarbudWearState(0)

    data object Left : EarbudWearState(1)

    data object Right : EarbudWearState(2)

    data object BothEarbuds : EarbudWearState(3)

    companion object {
        /**
         * Inverse of id; any value outside 0..3 throws IllegalStateException via error.
         */
        fun fromId(id: Int): EarbudWearState =
            when (id) {
                0 -> None
                1 -> Left
                2 -> Right
                3 -> BothEarbuds
                else -> error("Invalid EarbudFitStatus id")
            }
    }
}
