package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Second pause (300 ms) in [TutorialFragment.performTripleTap].
 */
internal suspend fun tripleTapDelay2() {
    // The triple-tap pauses total 80+300+80+300+80 = 840 ms.
    delay(300)
}
