/*
 * Bonds a Bluetooth device to the Android system by address when it is not bonded yet, then
 * connects the HID device profile if bonding succeeds. Each call creates a fresh zero-permit
 * semaphore, runs createBond on the UI context and starts a bond-state observer on the default
 * scope, then waits in lockMutex until the observer releases the semaphore. The whole sequence is
 * capped at 20 seconds, and the observer job is cancelled on every exit.
 */
package com.daltanor.common.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.daltanor.common.di.CoroutineScopes
import java.util.concurrent.Semaphore
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class LaylaPairingHelperImpl(
    context: Context, systemUtils: SystemUtils, coroutineScopes: CoroutineScopes
) : BaseBluetoothPairingHelper(context, systemUtils, coroutineScopes), LaylaPairingHelper {

    /**
     * Having zero permits at creation means nothing can pass the wait until the observer releases
     * one.
     */
    private lateinit var bondSemaphore: Semaphore

    @SuppressLint("MissingPermission")
    override suspend fun pairToAndroidSystemIfRequired(
        address: String
    ) {
        var bondStateJob: Job? = null
        try {
            withTimeout(20000L) {
                bondSemaphore = Semaphore(0)

                val bluetoothAdapter = bluetoothAdapter ?: return@withTimeout
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(address)

                // An existing bond skips both createBond and the HID profile connection.
                if (bluetoothAdapter.bondedDevices.contains(bluetoothDevice)) {
                    Timber.d("Already bonded")
                    return@withTimeout
                }

                withContext(coroutineScopes.ui.coroutineContext) {
                    Timber.d("Pairing to system")
                    bluetoothDevice?.createBond()
                }

                // Observer starts after createBond; it is what releases bondSemaphore when the
                // bond state settles.
                bondStateJob = observeBondStateChanges(bondSemaphore).onEach() {}
                    .launchIn(coroutineScopes.default)

                lockMutex(bondSemaphore)

                // The bond state is read only after the wait ends. Any state other than
                // BOND_BONDED, such as BOND_NONE after a failed pairing, is only logged.
                bluetoothDevice?.let { bluetoothDevice ->
                    when (bluetoothDevice.bondState) {
                        BluetoothDevice.BOND_BONDED -> {
                            Timber.d("Bonded ${bluetoothDevice.type}")
                            connectProfile(bluetoothDevice.address, BluetoothProfile.HID_DEVICE)
                            delay(2000)
                        }

                        else -> {
                            Timber.d("Not bonded ${bluetoothDevice.type}")
                        }
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // On timeout the error is logged, tryUnlockMutex is given the semaphore, and the
            // exception is swallowed, so callers see a normal return.
            Timber.e(e)
            tryUnlockMutex(bondSemaphore)
        } finally {
            // bondStateJob stays null when the call returned before createBond, so there is
            // nothing to cancel then.
            bondStateJob?.cancel()
        }
    }
}
