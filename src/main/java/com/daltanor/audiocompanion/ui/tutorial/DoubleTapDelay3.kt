package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Third pause (80 ms) in [TutorialFragment.performDoubleTap].
 */
internal suspend fun doubleTapDelay3() {
    // Cancellation during this delay throws CancellationException, so later steps never run.
    delay(80)
}
