/*
 * Lists touch gestures, each holding a string resource for its name, and offers fixed gesture
 * orderings for several device variants plus lookup by ordinal.
 */
package com.daltanor.device.model.remap

import com.daltanor.common.R

enum class RemapTouchEvent(val touchNameResource: Int) {
    SINGLE_PRESS(R.string.single_press),
    DOUBLE_TAP(R.string.double_tap),
    TRIPLE_TAP(R.string.triple_tap),
    TRIPLE_TAP_AND_HOLD(R.string.triple_tap_hold_2_sec),
    HOLD_2_SEC(R.string.hold_2_sec),
    LONG_PRESS_4_SEC(R.string.hold_2_sec),
    DOUBLE_TAP_AND_HOLD(R.string.double_tap_hold_2_sec);

    companion object {

        @JvmStatic
        val ameliaT1FilteredSortedList = listOf(
            SINGLE_PRESS,
            DOUBLE_TAP,
            TRIPLE_TAP,
            HOLD_2_SEC,
            DOUBLE_TAP_AND_HOLD,
            TRIPLE_TAP_AND_HOLD
        )

        /**
         * Holds the same six gestures as the first list, but places HOLD_2_SEC and
         * DOUBLE_TAP_AND_HOLD before TRIPLE_TAP.
         */
        @JvmStatic
        val ameliaT1V2FilteredSortedList = listOf(
            SINGLE_PRESS,
            DOUBLE_TAP,
            HOLD_2_SEC,
            DOUBLE_TAP_AND_HOLD,
            TRIPLE_TAP,
            TRIPLE_TAP_AND_HOLD,
        )


        /**
         * Omits DOUBLE_TAP_AND_HOLD, so it holds only five gestures.
         */
        @JvmStatic
        val ameliaT2FilteredSortedList = listOf(
            SINGLE_PRESS,
            DOUBLE_TAP,
            TRIPLE_TAP,
            HOLD_2_SEC,
            TRIPLE_TAP_AND_HOLD
        )

        @JvmStatic
        val ameliaT3FilteredSortedList = listOf(
            SINGLE_PRESS,
            DOUBLE_TAP,
            TRIPLE_TAP,
            HOLD_2_SEC,
            DOUBLE_TAP_AND_HOLD,
            TRIPLE_TAP_AND_HOLD
        )
        /**
         * Returns null when no constant matches, for example for ordinal 7. Ordinals follow
         * declaration order, so reordering the constants changes which value is returned.
         */
        fun fromOrdinal(ordinal: Int): RemapTouchEvent? {
            return entries.find { it.ordinal == ordinal }
        }
    }
}
