/*
 * Checks compatible device keys against the disk cache in concurrent batches of five, stopping
 * after the first batch that has a miss.
 */
package com.daltanor.data.datasource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.areAllDevicesCached(
    compatibleDeviceKeys: List<String>,
    impl: DataRepositoryImpl
): Boolean {
    val batchSize = 5

    for (batch in compatibleDeviceKeys.chunked(batchSize)) {
        val results = batch.map { deviceKey ->
            async { isDeviceCached(impl, deviceKey) }
        }.awaitAll()

        // Seven keys give batches of five and two; an empty list yields true.
        if (results.any { !it }) {
            return false
        }
    }

    return true
}
