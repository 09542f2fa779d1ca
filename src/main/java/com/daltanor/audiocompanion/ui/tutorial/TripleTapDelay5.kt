package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Fifth pause (80 ms) in [TutorialFragment.performTripleTap].
 */
internal suspend fun tripleTapDelay5() {
    // This is the last of the five triple-tap pauses.
    delay(80)
}
