/*
 * Suspending block run on a CoroutineScope that waits 2100 milliseconds; cancellation ends the
 * wait early.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val HOLD_DURATION_IN_MILLIS = 2100L

internal val performHoldDelay: suspend CoroutineScope.() -> Unit = {
    delay(HOLD_DURATION_IN_MILLIS)
}
