/*
 * Suspending block run on a CoroutineScope that waits 1000 milliseconds; cancellation ends the
 * wait early.
 */
package com.daltanor.audiocompanion.ui.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val TAP_DURATION_IN_MILLIS = 1000L

internal val performSingleTapDelay: suspend CoroutineScope.() -> Unit = {
    delay(TAP_DURATION_IN_MILLIS)
}
