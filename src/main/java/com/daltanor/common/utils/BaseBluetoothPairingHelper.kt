/*
 * Wraps Android Bluetooth adapter work for pairing: connecting a device's A2DP or HID profile,
 * listing, checking and removing bonds, and waiting on bond changes. connectProfile resolves the
 * device and stores it in bluetoothDevice, then asks for a profile proxy. The listener from
 * createProfileListener later reads that field, stores the proxy in bluetoothProfile, calls the
 * hidden connect method by reflection and closes the proxy. Waits on pairing share a
 * caller-supplied Semaphore: lockMutex takes the permit, and the bond-state receiver or
 * unlockMutex gives it back. Adapter access goes through bluetoothAdapter, which is null when
 * Bluetooth is missing or off, and the methods then do nothing or return empty.
 */
package com.daltanor.common.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.daltanor.common.di.CoroutineScopes
import java.lang.reflect.Method
import java.util.concurrent.Semaphore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import androidx.core.content.IntentCompat

abstract class BaseBluetoothPairingHelper(
    val context: Context,
    val systemUtils: SystemUtils,
    val coroutineScopes: CoroutineScopes
) {
    /**
     * Set by connectProfile and read later in the listener's onServiceConnected, so a second
     * connectProfile call before that callback arrives changes which device gets connected.
     */
    var bluetoothDevice: BluetoothDevice? = null
    /**
     * Holds the proxy handed to onServiceConnected; cleared by onServiceDisconnected, while
     * closeProfile closes it but leaves the field set.
     */
    var bluetoothProfile: BluetoothProfile? = null

    @SuppressLint("MissingPermission")
    fun connectProfile(address: String, profile: Int) {
        Timber.d("Connecting to profile for device: $address")
        // Returns silently when Bluetooth is off or absent; getRemoteDevice throws
        // IllegalArgumentException for a malformed address, which also ends the call.
        val adapter = bluetoothAdapter ?: return
        bluetoothDevice = try {
            adapter.getRemoteDevice(address)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Invalid Bluetooth address: $address")
            return
        }
        Timber.d("Connecting to profile type: $profile")
        val profileListener = createProfileListener(profile)
        // getProfileProxy only starts the binding; onServiceConnected runs later, so nothing is
        // connected yet when this method returns.
        adapter.getProfileProxy(context, profileListener, profile)
    }

    /**
     * Hook called after onServiceDisconnected has cleared bluetoothProfile; empty here for
     * subclasses to override.
     */
    open fun onProfileDisconnected() {
    }

    open fun createProfileListener(profile: Int): BluetoothProfile.ServiceListener {
        return object : BluetoothProfile.ServiceListener {
            /**
             * This profile parameter shadows the outer one and is the value that was passed to
             * getProfileProxy.
             */
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                Timber.d("Profile service connected: $profile")
                this@BaseBluetoothPairingHelper.bluetoothProfile = proxy
                var connectMethod: Method? = null
                try {
                    // Only A2DP selects BluetoothA2dp.connect; any other profile value falls to
                    // BluetoothHidDevice.connect. If the lookup throws, connectMethod stays null
                    // and the apply block below is skipped.
                    connectMethod = if (profile == BluetoothProfile.A2DP) {
                        BluetoothA2dp::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
                    } else {
                        BluetoothHidDevice::class.java.getDeclaredMethod("connect", BluetoothDevice::class.java)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error getting connect method")
                }
                try {
                    connectMethod?.apply {
                        this.isAccessible = true
                        val adapter = this@BaseBluetoothPairingHelper.bluetoothAdapter
                        val device = this@BaseBluetoothPairingHelper.bluetoothDevice
                        if (adapter != null && device != null) {
                            try {
                                // The connect call is made only when the proxy is a BluetoothA2dp
                                // or BluetoothHidDevice; after this single attempt the proxy is
                                // closed whether the call succeeded or threw.
                                if (this@BaseBluetoothPairingHelper.bluetoothProfile is BluetoothA2dp || this@BaseBluetoothPairingHelper.bluetoothProfile is BluetoothHidDevice) {
                                    invoke(this@BaseBluetoothPairingHelper.bluetoothProfile, device)
                                    Timber.d("Connected to A2DP profile")
                                }
                                closeProfile(adapter, profile)
                            } catch (e: Exception) {
                                Timber.e(e, "Error connecting to profile")
                                closeProfile(adapter, profile)
                            }
                        } else {
                            Timber.d("Bluetooth adapter or device unavailable")
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Error in service connection")
                }
            }

            override fun onServiceDisconnected(profile: Int) {
                Timber.d("Profile service disconnected: $profile")
                this@BaseBluetoothPairingHelper.bluetoothProfile = null
                this@BaseBluetoothPairingHelper.onProfileDisconnected()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun closeProfile(adapter: BluetoothAdapter, profile: Int) {
        Timber.d("Closing profile connection")
        try {
            bluetoothProfile?.let {
                adapter.closeProfileProxy(profile, it)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error closing profile")
        }
    }

    /**
     * Semaphore.acquire blocks its thread, so it runs inside the coroutine context of
     * coroutineScopes.default rather than the caller's; the call suspends until some path releases
     * a permit.
     */
    suspend fun lockMutex(lockSemaphore: Semaphore) {
        return withContext(coroutineScopes.default.coroutineContext) {
            lockSemaphore.acquire()
        }
    }

    /**
     * Releases only when no permit is free, so with a one-permit semaphore repeated unlocks stay
     * capped at one: 0 permits becomes 1, and a second call sees 1 and does nothing.
     */
    fun unlockMutex(lockSemaphore: Semaphore) {
        if (lockSemaphore.availablePermits() <= 0) {
            lockSemaphore.release()
        }
    }

    /**
     * Same as unlockMutex, but logs any exception instead of throwing it.
     */
    fun tryUnlockMutex(lockSemaphore: Semaphore) {
        try {
            unlockMutex(lockSemaphore)
        } catch (e: Exception) {
            Timber.e(e, "Error unlocking mutex")
        }
    }

    /**
     * The flow sends no values; collecting it registers the receiver, and cancelling the collector
     * unregisters it in awaitClose. While it is collected, each settled bond state releases
     * lockSemaphore.
     */
    fun observeBondStateChanges(lockSemaphore: Semaphore): Flow<Unit> {
        return callbackFlow {
            val bondStateReceiver = object : BroadcastReceiver() {
                // Last state handled, shared across all devices; it starts at -1, which matches no
                // bond state, so the first broadcast always gets through.
                private var previousBondState = -1

                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                        val device = IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                        device?.let {
                            Timber.d("Bond state changed for ${device.address}: ${device.bondState}")
                            // Uses the device's current bondState rather than a state extra from
                            // the intent, and drops a broadcast that repeats the last state
                            // handled.
                            if (previousBondState == device.bondState) return
                            previousBondState = device.bondState
                            // BOND_BONDING matches no branch and releases nothing, so a waiter
                            // stays blocked until bonding ends as bonded or none.
                            when (device.bondState) {
                                BluetoothDevice.BOND_NONE -> {
                                    Timber.d("Device bond removed: ${device.address}")
                                    unlockMutex(lockSemaphore)
                                }

                                BluetoothDevice.BOND_BONDED -> {
                                    Timber.d("Device bonded: ${device.address}")
                                    unlockMutex(lockSemaphore)
                                }
                            }
                        } ?: run {
                            Timber.d("Received null device in bond state broadcast")
                            unlockMutex(lockSemaphore)
                        }
                    }
                }
            }

            val filter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            context.registerReceiver(bondStateReceiver, filter)

            awaitClose {
                try {
                    context.unregisterReceiver(bondStateReceiver)
                } catch (e: Exception) {
                    Timber.e(e, "Error unregistering bond state receiver")
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getBondedDevices(): Set<BluetoothDevice> {
        val btAdapter = bluetoothAdapter ?: return emptySet()
        if (!systemUtils.isBluetoothConnectPermissionGranted()) {
            return emptySet()
        }
        return btAdapter.bondedDevices
    }

    /**
     * Looked up again on every access; null both when there is no adapter and when Bluetooth is
     * turned off, so callers treat off the same as absent.
     */
    val bluetoothAdapter: BluetoothAdapter?
        get() {
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val adapter = bluetoothManager.adapter
            return if (adapter?.isEnabled == true) {
                adapter
            } else {
                null
            }
        }

    @SuppressLint("MissingPermission")
    fun containsBondedDevice(address: String): Boolean {
        val bondedDevices = getBondedDevices()
        if (bondedDevices.isNullOrEmpty()) return false

        // Exact, case-sensitive string match against each bonded device's address.
        bondedDevices.forEach {
            if (it.address == address) return true
        }
        return false
    }

    @SuppressLint("MissingPermission")
    fun unPairDevice(address: String) {
        val btAdapter = bluetoothAdapter ?: return
        if (!systemUtils.isBluetoothConnectPermissionGranted()) {
            return
        }
        val device = try {
            btAdapter.getRemoteDevice(address)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Invalid Bluetooth address: $address")
            return
        }
        // Only a bonded device is unbonded. removeBond is reached by reflection and its Boolean
        // result is only logged; the state change itself arrives as ACTION_BOND_STATE_CHANGED,
        // which observeBondStateChanges handles.
        if (device.bondState == BluetoothDevice.BOND_BONDED) {
            try {
                val method = BluetoothDevice::class.java.getDeclaredMethod("removeBond")
                method.isAccessible = true
                val result = method.invoke(device) as Boolean
                Timber.d("removeBond() result for $address: $result")
            } catch (e: Exception) {
                Timber.e(e, "Error removing bond for device: $address")
            }
        }
    }
}
