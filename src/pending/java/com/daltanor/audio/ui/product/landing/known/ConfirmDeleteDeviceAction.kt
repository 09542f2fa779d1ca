/*
 * Forgets a known device: removes it from the known devices cache, unpairs its classic address,
 * and evicts its cached equalizer list and labels.
 */
package com.daltanor.audio.ui.product.landing.known

import com.daltanor.common.domain.model.RazerDevice

internal suspend fun KnownDevicesViewModel.confirmDeleteDeviceAction(knownDevice: RazerDevice) {
    val knownDevicesDiskCache = commonCacheParams.knownDevicesDiskCache.get()
    knownDevicesDiskCache.removeDevice(knownDevice)

    // A device without a classic MAC address skips unpairing.
    knownDevice.getClassicMacAddress()?.let { address ->
        pairingHelper.get().unPairDevice(address)
    }

    // Drop the cached equalizer list and labels of the deleted device
    commonCacheParams.cloudV2EqualizerListDiskCache.get().evict(knownDevice.getDeviceKey())
    commonCacheParams.cloudV2EqualizerLabelDiskCache.get().evict(knownDevice.getDeviceKey())
}
