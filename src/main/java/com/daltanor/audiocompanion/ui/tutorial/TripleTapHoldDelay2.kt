package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Second pause (300 ms) in [TutorialFragment.performTripleTapHold].
 */
internal suspend fun tripleTapHoldDelay2() {
    // The two triple-tap-hold pauses total 80 + 300 = 380 ms.
    delay(300)
}
