package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Pause (1000 ms) in [TutorialFragment.performSingleTap].
 */
internal suspend fun singleTapDelay() {
    // Suspends for 1000 ms; cancelling the coroutine ends the wait early.
    delay(1000)
}
