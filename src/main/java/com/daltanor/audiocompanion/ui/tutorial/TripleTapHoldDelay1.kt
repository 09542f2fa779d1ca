package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * First pause (80 ms) in [TutorialFragment.performTripleTapHold].
 */
internal suspend fun tripleTapHoldDelay1() {
    // Suspends without blocking the thread; cancellation here skips remaining steps.
    delay(80)
}
