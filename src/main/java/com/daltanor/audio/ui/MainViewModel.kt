/*
 * A view model that answers device-state queries from the known-device disk cache and
 * paired-device repository, and disconnects device managers when it is cleared or a selection is
 * reset. Every collaborator is a Dagger Lazy fetched with get() at each use, so none is resolved
 * until a method needs it. updateKnownDeviceSelection first prunes stale "layla_t3" entries, then
 * deselects the current device on the main dispatcher and disconnects its manager; it must be
 * called from a coroutine.
 */
package com.daltanor.audio.ui

import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SystemUtils
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.domain.repository.PairedDeviceRepository
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.Lazy
import timber.log.Timber

class MainViewModel(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    private val pairedDeviceRepository: Lazy<PairedDeviceRepository>,
    private val pairingHelper: Lazy<PairingHelper>,
    private val systemUtils: Lazy<SystemUtils>
) : BaseViewModel(
) {
    fun hasKnownDevice(): Boolean {
        val knownDeviceCache = knownDevicesDiskCache.get()
        val knownDevices = knownDeviceCache.getCache()
        // A null cache counts as having a known device (null != true gives true); only a non-null
        // empty list returns false.
        return knownDevices?.isEmpty() != true
    }

    fun hasUnsupportedDevice(): Boolean {
        val pairedDeviceRepository = pairedDeviceRepository.get()
        val unsupportedDevices = pairedDeviceRepository.getUnsupportedDevices()
        return unsupportedDevices.isNotEmpty()
    }

    private fun hasActiveDevice() : Boolean {
        val knownDevicesDiskCache = knownDevicesDiskCache.get()
        val selectedDevice = knownDevicesDiskCache.currentSelectedDevice
        return selectedDevice != null
    }

    private fun isDeviceConnected(): Boolean {
        if (!hasActiveDevice()) {
            return false
        }

        val deviceManagerFactory = deviceManagerFactory.get()
        val deviceManager = deviceManagerFactory.provideCurrentDeviceManager()
        // A null manager or one reporting not connected both give false.
        return deviceManager?.isConnected == true
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("MainViewModel onCleared")
        // viewModelScope is already cancelled here, so the disconnect is launched as
        // non-cancellable to make sure it runs.
        viewModelScope.launch(NonCancellable) {
            // Disconnects only when a device is selected and the current manager reports
            // connected.
            if (isDeviceConnected()) {
                val deviceManagerFactory =
                    this@MainViewModel.deviceManagerFactory.get()
                val deviceManager = deviceManagerFactory.provideCurrentDeviceManager()
                deviceManager?.disconnect()
            }
        }
    }

    suspend fun updateKnownDeviceSelection() {
        try {
            val knownDeviceCache = knownDevicesDiskCache.get()
            val knownDevices = knownDeviceCache.getCache()
            // Forget known "layla_t3" devices that are no longer bonded while BLE is on
            knownDevices?.filter { it.deviceKey == "layla_t3" }?.forEach { device ->
                val address = (device as RazerDevice.SingleDevice).bleDevice.address

                // With BLE off nothing is removed, since bonding cannot be checked then.
                if (systemUtils.get().isBleEnabled() &&
                    pairingHelper.get().containsBondedDevice(address).not()) {
                    // filter built a separate list, so removing from the cache does not disturb
                    // this iteration.
                    knownDevicesDiskCache.get().removeDevice(device)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        // Runs even if pruning threw, because that exception is caught above.
        val knownDevicesDiskCache = knownDevicesDiskCache.get()
        val currentDevice = knownDevicesDiskCache.currentSelectedDevice
        currentDevice?.let { _device ->
            withContext(Dispatchers.Main) {
                this@MainViewModel.knownDevicesDiskCache.get()
                    .updateDeviceSelection(_device, false)
            }
            deviceManagerFactory.get()
                .provideDeviceManager(_device)
                ?.disconnect()
        }

    }
}
