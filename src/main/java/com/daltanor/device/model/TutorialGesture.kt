/*
 * Tutorial gestures as singletons with ids 0 to 5; values() returns all six in id order.
 */
package com.daltanor.device.model

sealed class TutorialGesture(val id: Int) {
    object SingleTap : TutorialGesture(0) //单击
    object DoubleTap : TutorialGesture(1) //双击
    object DoubleTapHold2Secs : TutorialGesture(2) //双击并长按2秒
    object LongPress2SecsLeft : TutorialGesture(3) //长按2秒（左）
    object LongPress2SecsRight : TutorialGesture(4) //长按2秒（右）
    object TripleTap : TutorialGesture(5) //三击

    companion object {
        /**
         * Kept by hand: values() includes only the objects listed here, so a new gesture must be
         * added here as well.
         */
        fun values(): List<TutorialGesture> = listOf(
            SingleTap,
            DoubleTap,
            DoubleTapHold2Secs,
            LongPress2SecsLeft,
            LongPress2SecsRight,
            TripleTap
        )
    }
}
