/*
 * Suspending block run on a CoroutineScope that waits 80 milliseconds, returning nothing;
 * cancellation ends the wait early.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val TRIPLE_TAP_HOLD_GESTURE_FIRST_DELAY = 80L

internal val performTripleTapHoldFirstDelay: suspend CoroutineScope.() -> Unit = {
    delay(TRIPLE_TAP_HOLD_GESTURE_FIRST_DELAY)
}
