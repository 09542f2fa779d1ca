package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

/**
 * Suspends the calling coroutine for 2400 ms, the longest pause here.
 */
internal suspend fun T1TutorialFragment.performTripleTapHoldStep5() {
    delay(2400)
}
