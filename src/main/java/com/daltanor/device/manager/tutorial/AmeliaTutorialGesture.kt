/*
 * Gesture codes 1 to 6, plus 0 as invalid and negative ids for control states.
 */
package com.daltanor.device.manager.tutorial

enum class AmeliaTutorialGesture(val id: Int) {
    Invalid(id = 0x00),
    SingleTap(id = 0x01),
    DoubleTap(id = 0x02),
    TripleTap(id = 0x03),
    TripleTapAndHold(id = 0x04),
    Hold2Sec(id = 0x05),
    DoubleTapAndHold(id = 0x06),
    StopTutorial(id = -0x01),
    InitialState(id = -0x02)
}
