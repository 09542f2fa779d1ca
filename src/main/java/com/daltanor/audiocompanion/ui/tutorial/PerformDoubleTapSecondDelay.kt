/*
 * Suspending block run on a CoroutineScope that waits 300 milliseconds; cancellation ends the wait
 * early.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val DOUBLE_TAP_GAP_IN_MILLIS = 300L

internal val performDoubleTapSecondDelay: suspend CoroutineScope.() -> Unit = {
    delay(DOUBLE_TAP_GAP_IN_MILLIS)
}
