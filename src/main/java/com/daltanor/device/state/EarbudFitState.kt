/*
 * Models which earbuds fit as four singletons, each carrying an integer id that fromId maps back.
 */
package com.daltanor.device.state

sealed class EarbudFitState(val id: Int) {
    data object NoneFit : EarbudFitState(0)

    data object LeftFit : EarbudFitState(1)

    data object RightFit : EarbudFitState(2)

    data object BothEarbudsFit : EarbudFitState(3)

    companion object {
        /**
         * Inverse of id; any value outside 0..3 throws IllegalStateException via error.
         */
        fun fromId(id: Int): EarbudFitState =
            when (id) {
                0 -> NoneFit
                1 -> LeftFit
                2 -> RightFit
                3 -> BothEarbudsFit
                else -> error("Invalid EarbudFitStatus id")
            }
    }
}
