package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothManager
import android.content.Context
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import no.nordicsemi.android.ble.exception.RequestFailedException
import timber.log.Timber

/**
 * Connect to the device with retry logic (up to 3 attempts).
 * Per-attempt timeouts are 10, 15 and 20 seconds.
 * If the device returns "Device is not supported" (status -2) on all attempts,
 * the stale GATT cache is cleared by removing the bond, and one final attempt is made.
 * If all attempts fail with authentication errors, the stale bond is removed and
 * one final attempt is made as well.
 */
internal suspend fun RazerBleProviderImpl.connectWithRetries(
    address: String,
): Either<Boolean, Exception> {
    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    if (bluetoothManager.adapter == null) {
        // Either here carries success as Left and the error as Right.
        return Either.Right(AppException.BluetoothAdapterIsNullException)
    }

    val device = bluetoothManager.adapter.getRemoteDevice(address)

    var lastException: Exception? = null

    var unsupportedCount = 0
    var authFailuresCount = 0
    for (attempt in 0 until 3) {
        // The timeout grows with each attempt (10s, 15s, 20s).
        val timeoutMs = 10000L + (attempt * 5000L)
        Timber.d("Connection attempt ${attempt + 1} of 3 for device $address (timeout: ${timeoutMs}ms)")

        try {
            // On expiry withTimeout throws TimeoutCancellationException, which is caught below as
            // an ordinary failed attempt and counted as neither unsupported nor authentication.
            withTimeout(timeoutMs) {
                connectAttempt(device)
            }
            Timber.d("Device connected successfully on attempt ${attempt + 1}")
            bleAnalyticsLogger?.logConnectionSuccess(address)
            return Either.Left(true)
        } catch (e: Exception) {
            Timber.e(e, "Connection attempt ${attempt + 1} failed: ${e.message}")
            // Only the most recent failure is kept and reported; a later recovery failure
            // overwrites it.
            lastException = e

            if (e is RequestFailedException && e.status == -2 /* device not supported */) {
                unsupportedCount++
            }
            if (e is RequestFailedException && (e.status == 5 /* INSUFF_AUTHENTICATION */ ||
                    e.status == 137 /* 0x89 */)
            ) {
                authFailuresCount++
            }

            // No delay follows the last attempt, so recovery or the failure result starts at once.
            if (attempt < 2) delay(2500) // 2.5-second delay between attempts
        }
    }

    // All 3 attempts failed with "Device is not supported": remove the bond to clear
    // the stale GATT cache and try once more.
    var bondCycleTriggered = false
    // Recovery runs only when all three failures were status -2; any mix of failure causes skips
    // it. A single failure can't count toward both this branch and the authentication branch, so
    // at most one recovery path ever runs.
    if (unsupportedCount == 3) {
        Timber.w("All attempts failed with 'Device is not supported'. Removing bond to clear stale GATT cache.")
        // Reconnection is attempted only if clearDeviceBond reports success; otherwise control
        // falls through to the failure result.
        if (clearDeviceBond(device)) {
            delay(3000) // Wait before reconnecting
            bondCycleTriggered = true
        }
    }

    if (bondCycleTriggered) {
        try {
            val bondTimeoutMs = 15000L
            Timber.d("Bond-cleared connection attempt for device $address (timeout: ${bondTimeoutMs}ms)")
            withTimeout(bondTimeoutMs) {
                connectAttempt(device)
            }
            Timber.d("Device connected successfully after bond removal")
            bleAnalyticsLogger?.logConnectionSuccess(address)
            return Either.Left(true)
        } catch (e: Exception) {
            Timber.e(e, "Connection after bond removal also failed: ${e.message}")
            lastException = e
        }
    }

    // All 3 attempts failed with authentication errors (status 5 or 137); the device may
    // have been factory reset. Remove the stale Android-side bond so that the next
    // connect attempt can pair afresh.
    if (authFailuresCount == 3) {
        Timber.w("All attempts failed with authentication errors. Device may have been factory reset. Removing stale bond to allow re-pairing.")
        val bondRemoved = clearDeviceBond(device)
        if (bondRemoved) {
            // Wait for the bond removal before reconnecting
            delay(3000L)
            try {
                val postBondTimeoutMs = 15000L
                Timber.d("Post-factory-reset connection attempt for device $address (timeout: ${postBondTimeoutMs}ms)")
                withTimeout(postBondTimeoutMs) {
                    // This path uses connectAfterFactoryReset rather than connectAttempt, since
                    // the bond was removed to allow pairing afresh.
                    connectAfterFactoryReset(device)
                }
                Timber.d("Device connected successfully after stale bond removal (factory reset recovery)")
                bleAnalyticsLogger?.logConnectionSuccess(address)
                return Either.Left(true)
            } catch (e: Exception) {
                Timber.e(e, "Connection after stale bond removal also failed: ${e.message}")
                lastException = e
            }
        }
    }

    bleAnalyticsLogger?.logConnectionFailed(
        address,
        errorMessage = lastException?.message ?:"Connection failed after 3 attempts",
    )
    // Every path reaching this line has set lastException, so the fallback exception is never
    // returned from here.
    return Either.Right(lastException ?: AppException.DeviceNotConnectedException)
}
