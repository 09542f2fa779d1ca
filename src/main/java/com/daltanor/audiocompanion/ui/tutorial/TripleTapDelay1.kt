package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * First pause (80 ms) in [TutorialFragment.performTripleTap].
 */
internal suspend fun tripleTapDelay1() {
    // Suspends without blocking the thread; cancellation here skips remaining steps.
    delay(80)
}
