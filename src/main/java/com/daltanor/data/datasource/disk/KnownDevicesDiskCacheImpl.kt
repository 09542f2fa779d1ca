/*
 * Keeps the known devices in a Room table through the DAO, with no in-memory copy, so setCache and
 * evictCache do nothing and every read goes to the database. Each write loads all rows, finds the
 * matching entity with getRazerDeviceEntity and then acts on that row's id. When nothing matches,
 * the write does nothing, except addDevice, which inserts a new row. The non-suspending getters
 * wrap DAO calls in runBlocking and block the calling thread until the query returns.
 * getAllJsonDevices joins the known devices with cloud device data and passes that list to the
 * JSON mapper.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.common.domain.model.RazerDevice
import timber.log.Timber
import com.daltanor.data.mapper.ProductListJsonMapper
import com.daltanor.data.mapper.RoomKnownDeviceMapper
import com.daltanor.data.room.dao.KnownDeviceDao
import com.daltanor.data.room.entity.RoomKnownDeviceEntity
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.runBlocking

class KnownDevicesDiskCacheImpl(
    private val knownDeviceDao: KnownDeviceDao,
    private val razerDeviceMapper: RoomKnownDeviceMapper,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val productListJsonMapper: ProductListJsonMapper,
) : KnownDevicesDiskCache {

    override suspend fun setCache(value: Set<RazerDevice>) {
        // No in-memory cache; devices are always read from the database
    }

    private suspend fun getRazerDeviceEntity(
        razerDevice: RazerDevice,
        razerDeviceEntities: List<RoomKnownDeviceEntity>,
    ): RoomKnownDeviceEntity? {
        // A single device is matched by BLE address, but only among rows that have one. A TWS pair
        // is matched only among rows without a BLE address, so the two kinds of row never match
        // each other.
        return when (razerDevice) {
            is RazerDevice.SingleDevice -> {
                razerDeviceEntities
                    .filter { !it.bleDeviceAddress.isNullOrEmpty() }
                    .find {
                        it.bleDeviceAddress == razerDevice.bleDevice.address
                    }
            }

            is RazerDevice.TWSDevice -> {
                // Both checks accept either order, so a row stored as primary A and secondary B
                // also matches a device reporting primary B and secondary A. When the device has
                // no secondary, its null address equals a null stored address.
                razerDeviceEntities
                    .filter { it.bleDeviceAddress.isNullOrEmpty() }
                    .find {
                        (it.primaryDeviceAddress == razerDevice.primaryDevice.address ||
                                it.primaryDeviceAddress == razerDevice.secondaryDevice?.address
                                ) && (
                                it.secondaryDeviceAddress == razerDevice.secondaryDevice?.address ||
                                        it.secondaryDeviceAddress == razerDevice.primaryDevice.address
                                )
                    }
            }
        }
    }

    override suspend fun addDevice(razerDevice: RazerDevice) {
        val devices = knownDeviceDao.getAll()
        getRazerDeviceEntity(razerDevice, devices)?.let {
            Timber.d("Updating existing known device: $it")
            // The existing row is kept. Only a missing lastConnectedTimeStamp is filled in, and
            // the selection stays true only if it was already true.
            val updatedDevice = it.copy(
                isSelected = it.isSelected == true, // Maintain current selection state
                lastConnectedTimeStamp = it.lastConnectedTimeStamp
                    ?: System.currentTimeMillis() // Update last used time in case it was not set
            )
            knownDeviceDao.update(updatedDevice)
            return
        } ?: run {
            // No stored row matched, so the mapper builds a fresh entity for insertion.
            val newDevice = razerDeviceMapper.mapToEntity(razerDevice)
            Timber.d("Adding new known device: $newDevice")
            knownDeviceDao.insert(newDevice)
        }
    }

    override fun evictCache() {
        // No in-memory cache to evict
    }

    override suspend fun getAllJsonDevices(): String {
        val devices = getCache()
        val cloudDevices = devices.map {
            // Makes one cloud lookup per known device, keyed by deviceKey. The list follows the
            // iteration order of the set.
            cloudDeviceDiskCache.getDevice(it.deviceKey)
        }
        return productListJsonMapper.mapFromEntity(cloudDevices)
    }

    override fun getCache(): Set<RazerDevice> = runBlocking {
        knownDeviceDao.getAll().map { razerDeviceMapper.mapFromEntity(it) }.toSet()
    }

    override val currentSelectedDevice: RazerDevice? get() = runBlocking {
        knownDeviceDao.getSelected()?.let { razerDeviceMapper.mapFromEntity(it) }
    }

    override fun getKnownDeviceByClassicMac(address: String): RazerDevice? = runBlocking {
        knownDeviceDao.getByClassicMac(address)?.let { razerDeviceMapper.mapFromEntity(it) }
    }

    override fun getKnownDeviceByHash(hash: Int): RazerDevice? = runBlocking {
        // Each row is mapped once to compute addressHash, and the matching row is mapped again for
        // the result. If several rows share a hash, the first one from getAll wins.
        knownDeviceDao.getAll()
            .find { razerDeviceMapper.mapFromEntity(it).addressHash == hash }
            ?.let { razerDeviceMapper.mapFromEntity(it) }
    }

    override suspend fun removeDevice(razerDevice: RazerDevice) {
        val device = knownDeviceDao.getAll()
        getRazerDeviceEntity(razerDevice, device)?.let {
            knownDeviceDao.deleteById(it.id)
        }
    }

    override suspend fun updateClassicMacAddress(razerDevice: RazerDevice, address: String) {
        // An empty address is ignored, so any stored classic address stays unchanged.
        if (address.isEmpty()) return
        val device = knownDeviceDao.getAll()
        getRazerDeviceEntity(razerDevice, device)?.let {
            knownDeviceDao.updateClassicMacAddress(it.id, address)
        }
    }

    override suspend fun updateDeviceName(razerDevice: RazerDevice, localDeviceName: String) {
        val device = knownDeviceDao.getAll()
        getRazerDeviceEntity(razerDevice, device)?.let {
            knownDeviceDao.updateDeviceName(it.id, localDeviceName)
        }
    }

    override suspend fun updateDeviceSelection(razerDevice: RazerDevice, isSelected: Boolean) {
        val device = knownDeviceDao.getAll()
        getRazerDeviceEntity(razerDevice, device)?.let {
            // Clearing every selection first keeps at most one row selected. Passing false
            // therefore leaves no device selected, but an unmatched device changes nothing.
            knownDeviceDao.deselectAll()
            knownDeviceDao.updateSelection(it.id, isSelected)
        }
    }

    override suspend fun updateLastConnectedTimeStamp(razerDevice: RazerDevice, timeStamp: Long) {
        val device = knownDeviceDao.getAll()
        getRazerDeviceEntity(razerDevice, device)?.let {
            // The new timestamp replaces the stored one with no check against the old value.
            knownDeviceDao.updateLastConnectedTimestamp(it.id, timeStamp)
        }
    }
}
