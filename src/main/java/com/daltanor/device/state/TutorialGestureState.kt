/*
 * Pairs a tutorial gesture with a flag marking whether it is the left one.
 */
package com.daltanor.device.state

data class TutorialGestureState(
    val gesture: TutorialGesture,
    val isLeft: Boolean,
)
