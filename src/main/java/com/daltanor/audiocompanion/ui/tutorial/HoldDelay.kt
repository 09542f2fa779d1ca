package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Pause (2100 ms) in [TutorialFragment.performHold].
 */
internal suspend fun holdDelay() {
    // The 2100 ms is the only pause in performHold.
    delay(2100)
}
