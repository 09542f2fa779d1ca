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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.Lazy as Dependency
import unnamed.DependencyProvider
import timber.log.Timber as Logger

class MainViewModel(
    private val deviceManagerFactory: Dependency,
    private val knownDevicesDiskCache: Dependency,
    private val pairedDeviceRepository: Dependency,
    private val pairingHelper: Dependency,
    private val systemUtils: Dependency
) : BaseViewModel(
) {
    /**
     * Returns true when there is no cache at all, not only when it holds devices.
     */
    fun hasKnownDevice(): Boolean {
        val knownDeviceCache = (knownDevicesDiskCache as DependencyProvider).get() as KnownDevicesDiskCache
        val knownDevices = knownDeviceCache.cache
        // A null cache counts as having a known device; only a non-null empty cache yields false.
        return knownDevices?.isEmpty() != true
    }

    fun hasUnsupportedDevice(): Boolean {
        val pairedDeviceRepository = (pairedDeviceRepository as DependencyProvider).get() as PairedDeviceRepository
        val unsupportedDevices = pairedDeviceRepository.unsupportedDevices
        return unsupportedDevices.isNotEmpty()
    }

    private fun hasActiveDevice() : Boolean {
        val knownDevicesDiskCache = (knownDevicesDiskCache as DependencyProvider).get() as KnownDevicesDiskCache
        val selectedDevice = knownDevicesDiskCache.currentSelectedDevice
        return selectedDevice != null
    }

    private fun isDeviceConnected(): Boolean {
        if (!hasActiveDevice()) {
            return false
        }

        // Only reached when a device is selected; a null current manager counts as not connected.
        val deviceManagerFactory = (deviceManagerFactory as DependencyProvider).get() as DeviceManagerFactory
        val deviceManager = deviceManagerFactory.provideCurrentDeviceManager()
        return deviceManager?.isConnected() == true
    }

    override fun onCleared() {
        super.onCleared()
        Logger.d("MainViewModel onCleared")
        // onCleared has already run super.onCleared(), so this launch on viewModelScope may be
        // cancelled before the disconnect runs.
        viewModelScope.launch {
            if (isDeviceConnected()) {
                val deviceManagerFactory =
                    (this@MainViewModel.deviceManagerFactory as DependencyProvider).get() as DeviceManagerFactory
                val deviceManager = deviceManagerFactory.provideCurrentDeviceManager()
                deviceManager?.disconnect()
            }
        }
    }

    /**
     * Prunes stale devices first, then deselects and disconnects the current one; does nothing
     * further when none is selected.
     */
    suspend fun updateKnownDeviceSelection() {
        // A failure while pruning is logged and swallowed, so the selected device is still
        // deselected and disconnected below.
        try {
            val knownDeviceCache = (knownDevicesDiskCache as DependencyProvider).get() as KnownDevicesDiskCache
            val knownDevices = knownDeviceCache.cache
            // Forget known "layla_t3" devices that are no longer bonded while BLE is on
            knownDevices?.filter { (it as RazerDevice).deviceKey == "layla_t3" }?.forEach { device ->
                val address = (device as RazerDevice.SingleDevice).bleDevice.address

                // Removal happens only while BLE is enabled and the address is not bonded; with
                // BLE off, bonding state is not used and the device stays known.
                if (((systemUtils as DependencyProvider).get() as SystemUtils).isBleEnabled() &&
                    ((pairingHelper as DependencyProvider).get() as PairingHelper).containsBondedDevice(address).not()) {
                    ((knownDevicesDiskCache as DependencyProvider).get() as KnownDevicesDiskCache).removeDevice(device)
                }
            }
        } catch (ex: Exception) {
            Logger.e(ex)
        }

        val knownDevicesDiskCache = (knownDevicesDiskCache as DependencyProvider).get() as KnownDevicesDiskCache
        val currentDevice = knownDevicesDiskCache.currentSelectedDevice
        // The selection flag is cleared on the main dispatcher, then the selected device's manager
        // is disconnected on the caller's context.
        currentDevice?.let { _device ->
            withContext(Dispatchers.Main) {
                ((this@MainViewModel.knownDevicesDiskCache as DependencyProvider).get() as KnownDevicesDiskCache)
                    .updateDeviceSelection(_device, false)
            }
            ((deviceManagerFactory as DependencyProvider).get() as DeviceManagerFactory)
                .provideDeviceManager(_device)
                .disconnect()
        }

    }
}
