package com.daltanor.common.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.daltanor.common.di.CoroutineScopes
import java.util.concurrent.Semaphore
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/**
 * Pairs audio devices with the system: bonds the classic address, then connects its A2DP profile.
 */
class PairingHelperImpl(
    context: Context, systemUtils: SystemUtils, coroutineScopes: CoroutineScopes
) : BaseBluetoothPairingHelper(context, systemUtils, coroutineScopes), PairingHelper {

    @SuppressLint("MissingPermission")
    override suspend fun isA2dpConnected(address: String): Boolean {
        val adapter = bluetoothAdapter ?: return false
        return suspendCancellableCoroutine { continuation ->
            adapter.getProfileProxy(context, object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    val connected = (proxy as BluetoothA2dp).connectedDevices.any { it.address == address }
                    adapter.closeProfileProxy(profile, proxy)
                    if (continuation.isActive) continuation.resume(connected)
                }

                override fun onServiceDisconnected(profile: Int) {
                    if (continuation.isActive) continuation.resume(false)
                }
            }, BluetoothProfile.A2DP)
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun pairToAndroidSystemIfRequired(address: String) {
        val lockSemaphore = Semaphore(0)
        var bondStateJob: Job? = null
        try {
            withTimeout(20000L) {
                val adapter = bluetoothAdapter ?: return@withTimeout
                val device = adapter.getRemoteDevice(address).also { bluetoothDevice = it }
                if (device.bondState != BluetoothDevice.BOND_BONDED) {
                    bondStateJob = observeBondStateChanges(lockSemaphore).launchIn(coroutineScopes.default)
                    withContext(coroutineScopes.ui.coroutineContext) {
                        Timber.d("Pairing to system")
                        device.createBond()
                    }
                    lockMutex(lockSemaphore)
                }
                if (device.bondState == BluetoothDevice.BOND_BONDED && !isA2dpConnected(address)) {
                    connectProfile(address, BluetoothProfile.A2DP)
                    delay(2000)
                }
            }
        } catch (e: TimeoutCancellationException) {
            Timber.e(e)
            tryUnlockMutex(lockSemaphore)
        } finally {
            bondStateJob?.cancel()
        }
    }

    override val bondedAudioDevices: MutableSet<BluetoothDevice>
        @SuppressLint("MissingPermission")
        get() = getBondedDevices().filter {
            it.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO
        }.toMutableSet()

    @SuppressLint("MissingPermission")
    override fun getBondedRazerAudioDevices(deviceNames: List<String>): MutableSet<BluetoothDevice> =
        bondedAudioDevices.filter { it.name in deviceNames }.toMutableSet()
}
