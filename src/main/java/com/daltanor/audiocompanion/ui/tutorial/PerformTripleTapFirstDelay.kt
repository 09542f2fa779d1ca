/*
 * Suspending block run on a CoroutineScope that waits 80 milliseconds; cancellation ends the wait
 * early.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val TRIPLE_TAP_FIRST_DELAY = 80L

internal val performTripleTapFirstDelay: suspend CoroutineScope.() -> Unit = {
    delay(TRIPLE_TAP_FIRST_DELAY)
}
