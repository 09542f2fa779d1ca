package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Suspends the calling coroutine for 300 ms as a timed stage.
 */
internal suspend fun T1TutorialFragment.performTripleTapHoldStep4() {
    delay(300)
}
