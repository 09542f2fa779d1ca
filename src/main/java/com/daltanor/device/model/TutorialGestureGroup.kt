/*
 * Four tutorial gesture groups with ids 0 to 3; values() lists them in id order, so each group's
 * position matches its id.
 */
package com.daltanor.device.model

sealed class TutorialGestureGroup(val id: Int) {
    object Common : TutorialGestureGroup(0)
    object Calls : TutorialGestureGroup(1)
    object SingleCall :
        TutorialGestureGroup(2)
    object MultiCalls :
        TutorialGestureGroup(3)

    companion object {
        fun values(): List<TutorialGestureGroup> = listOf(
            Common,
            Calls,
            SingleCall,
            MultiCalls,
        )
    }
}
