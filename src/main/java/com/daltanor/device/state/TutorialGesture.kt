/*
 * Models each tutorial step as a singleton gesture with a numeric id and, for real gestures, the
 * remap touch event it matches; fromId turns a stored or received id back into its singleton.
 */
package com.daltanor.device.state

import com.daltanor.device.model.remap.RemapTouchEvent

@Suppress("MagicNumber")
sealed class TutorialGesture(
    val id: Int,
    val touchEvent: RemapTouchEvent? = null,
) {
    /**
     * Ids below one are control states with no touch event; only ids one to six carry a touch
     * event.
     */
    data object InitialState : TutorialGesture(id = -2)
    data object StopTutorial : TutorialGesture(id = -1)
    data object Invalid : TutorialGesture(id = 0)
    data object SingleTap : TutorialGesture(id = 1, touchEvent = RemapTouchEvent.SINGLE_PRESS)
    data object DoubleTap : TutorialGesture(id = 2, touchEvent = RemapTouchEvent.DOUBLE_TAP)
    data object TripleTap : TutorialGesture(id = 3, touchEvent = RemapTouchEvent.TRIPLE_TAP)
    data object TripleTapAndHold : TutorialGesture(id = 4, touchEvent = RemapTouchEvent.TRIPLE_TAP_AND_HOLD)
    data object Hold2Sec : TutorialGesture(id = 5, touchEvent = RemapTouchEvent.HOLD_2_SEC)
    data object DoubleTapAndHold : TutorialGesture(id = 6, touchEvent = RemapTouchEvent.DOUBLE_TAP_AND_HOLD)
    companion object {
        /**
         * Maps exactly -2 through 6 back to their objects; any other id, such as 7, throws
         * IllegalStateException.
         */
        fun fromId(id: Int): TutorialGesture {
            return when(id) {
                -2 -> InitialState
                -1 -> StopTutorial
                0 -> Invalid
                1 -> SingleTap
                2 -> DoubleTap
                3 -> TripleTap
                4 -> TripleTapAndHold
                5 -> Hold2Sec
                6 -> DoubleTapAndHold
                else -> error("Invalid TutorialEventState id")
            }
        }
    }
}
