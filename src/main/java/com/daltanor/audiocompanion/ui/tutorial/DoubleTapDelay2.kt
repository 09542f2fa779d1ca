package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Second pause (300 ms) in [TutorialFragment.performDoubleTap].
 */
internal suspend fun doubleTapDelay2() {
    // The double-tap pauses total 80 + 300 + 80 = 460 ms.
    delay(300)
}
