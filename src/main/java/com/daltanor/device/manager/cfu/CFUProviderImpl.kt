/*
 * Caches a CFU update URL: checkForCFUUpdate fetches it when the cloud device enables
 * notifications, and dismissCFUUpdate clears it and tells the manager.
 */
package com.daltanor.device.manager.cfu

import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import timber.log.Timber

open class CFUProviderImpl (
    private val cloudDevice: CloudDevice,
    private val cfuUpdateManager: CFUUpdateManager
) : CFUProvider {

    private var _cfuUpdateURL: String = ""

    override suspend fun checkForCFUUpdate(deviceId: Int) {
        Timber.d("Checking for CFU Update")
        if (cloudDevice.cfuNotification) {
            // A null result is stored as empty; with notifications off the old value stays.
            _cfuUpdateURL = cfuUpdateManager.getUpdateUrl(deviceId) ?: ""
        }
    }

    override val cfuUpdateURL: String get() {
        return _cfuUpdateURL
    }

    override fun dismissCFUUpdate() {
        _cfuUpdateURL = ""
        cfuUpdateManager.dismissUpdate()
    }
}
