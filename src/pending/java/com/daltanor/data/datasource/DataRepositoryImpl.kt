package com.daltanor.data.datasource

import com.daltanor.audio.cloudmanifest.JsonDeviceListEntity
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val DEVICE_CACHE_CHECK_BATCH_SIZE = 5

/**
 * Timeout wrapper for device download operations
 */
private suspend fun DataRepositoryImpl.downloadDeviceWithTimeout(
    deviceListEntity: JsonDeviceListEntity,
    adjustedTimeoutSeconds: Long
): Either<AppException, Boolean> {
    // A null from withTimeoutOrNull means the time limit elapsed, so that case is reported below
    // as a network failure rather than thrown as a cancellation.
    return withTimeoutOrNull(adjustedTimeoutSeconds.toDuration(DurationUnit.SECONDS)) {
        downloadAndCacheDevice(deviceListEntity)
    } ?: run {
        Timber.w("Device download timeout for ${deviceListEntity.deviceKey} after ${adjustedTimeoutSeconds}s")
        // Callers see a timeout as the same Left as a lost connection.
        Either.Left(AppException.NetworkConnectionException)
    }
}
