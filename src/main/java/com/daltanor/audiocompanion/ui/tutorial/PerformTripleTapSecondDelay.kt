/*
 * Suspending block run on a CoroutineScope that waits 300 milliseconds; cancellation ends the wait
 * early.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val TRIPLE_TAP_GAP_IN_MILLIS = 300L

internal val performTripleTapSecondDelay: suspend CoroutineScope.() -> Unit = {
    delay(TRIPLE_TAP_GAP_IN_MILLIS)
}
