/*
 * Suspends the calling coroutine for 80 ms, the shortest pause here.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.delay

internal suspend fun T1TutorialFragment.performTripleTapHoldStep3() {
    delay(80)
}
