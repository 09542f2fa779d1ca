package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Fourth pause (300 ms) in [TutorialFragment.performTripleTap].
 */
internal suspend fun tripleTapDelay4() {
    // This 300 ms pause is the second and last long one of five.
    delay(300)
}
