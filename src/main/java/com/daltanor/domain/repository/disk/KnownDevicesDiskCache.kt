/*
 * Extends Cache over a Set of RazerDevice. It adds two plain lookups, one by Int hash and one by
 * classic MAC address, along with suspending add, remove and per-field updates of a device. It
 * also provides a suspending nullable JSON export and a nullable currently selected device.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.common.domain.model.RazerDevice

interface KnownDevicesDiskCache : Cache<Set<RazerDevice>> {
    fun getKnownDeviceByHash(hash: Int): RazerDevice?

    fun getKnownDeviceByClassicMac(address: String): RazerDevice?

    suspend fun addDevice(razerDevice: RazerDevice)

    suspend fun removeDevice(razerDevice: RazerDevice)

    suspend fun updateDeviceName(razerDevice: RazerDevice, localDeviceName: String)

    suspend fun updateDeviceSelection(razerDevice: RazerDevice, isSelected: Boolean)

    suspend fun updateClassicMacAddress(razerDevice: RazerDevice, address: String)

    suspend fun updateLastConnectedTimeStamp(razerDevice: RazerDevice, timeStamp: Long)

    suspend fun getAllJsonDevices(): String?

    val currentSelectedDevice: RazerDevice?
}
