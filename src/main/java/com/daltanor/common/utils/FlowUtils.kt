/*
 * Each function wraps a callback in a lambda that rate-limits its calls. The lambda keeps its own
 * Job in a captured variable and launches the callback in the given scope. debounce fires after
 * calls stop, throttleFirst on the first call of each window, and throttleLatest once per window
 * with the newest argument.
 */
package com.daltanor.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> debounce(
    waitMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob?.cancel()
        // Cancelling the pending job restarts the wait. With the default 300 ms, calls at 0, 200
        // and 400 ms run the callback once, at 700 ms, with the last value.
        debounceJob = coroutineScope.launch {
            delay(waitMs)
            destinationFunction(param)
        }
    }
}

fun <T> throttleFirst(
    skipMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var throttleJob: Job? = null
    return { param: T ->
        if (throttleJob?.isCompleted != false) {
            // Entered when no job exists yet or the last one has completed. Calls made while the
            // callback or the skipMs delay is running are dropped.
            throttleJob = coroutineScope.launch {
                destinationFunction(param)
                delay(skipMs)
            }
        }
    }
}

fun <T> throttleLatest(
    intervalMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit,
): (T) -> Unit {
    var throttleJob: Job? = null
    var latestParam: T? = null
    return { param: T ->
        latestParam = param
        // latestParam is stored even when no job starts, so the job reads the newest value after
        // its delay. A null argument skips the callback.
        if (throttleJob?.isCompleted != false) {
            throttleJob = coroutineScope.launch {
                delay(intervalMs)
                latestParam?.let(destinationFunction)
            }
        }
    }
}
