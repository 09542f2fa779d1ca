package com.daltanor.data.datasource

import timber.log.Timber
import com.daltanor.common.core.functional.Either
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

internal suspend fun handleDeviceDownloadResults(deferredList: List<Deferred<Either<*, *>>>): Boolean {
    val batchSize = 3 // Process downloads in batches
    val maxConsecutiveFailures = 2 // fail fast after this many consecutive failed batches
    var consecutiveFailures = 0

    // Process in batches
    for (batch in deferredList.chunked(batchSize)) {
        // Waits for three downloads at a time; later batches are not awaited until earlier ones
        // finish.
        val batchResults = batch.awaitAll()


        // Check if any device in this batch failed
        val hasCriticalFailureInBatch = batchResults.any { it is Either.Left<*> }

        // A batch counts as failed if any single result is Left.
        if (hasCriticalFailureInBatch && batchResults.isNotEmpty()) {
            consecutiveFailures++
            Timber.w("Batch failed, consecutive failures: $consecutiveFailures")

            if (consecutiveFailures >= maxConsecutiveFailures) {
                Timber.e("Early termination: $consecutiveFailures consecutive batch failures")
                // Two failed batches in a row stop processing; remaining deferreds are left
                // unawaited.
                return true
            }
        } else {
            consecutiveFailures = 0
        }
    }
    // True when the final batch failed, even after a single failure; an empty list yields false.
    return consecutiveFailures > 0
}
