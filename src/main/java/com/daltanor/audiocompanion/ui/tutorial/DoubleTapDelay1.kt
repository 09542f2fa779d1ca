package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * First pause (80 ms) in [TutorialFragment.performDoubleTap].
 */
internal suspend fun doubleTapDelay1() {
    // Suspends without blocking the thread; cancellation here skips remaining steps.
    delay(80)
}
