/*
 * Keeps cloud device records as JSON rows in a shared DAO table, each keyed by a prefix plus the
 * device key, and serves filtered, sorted in-memory lists built from them. deviceList loads and
 * filters the rows on first use; the edition, primary and scan-parameter lists are derived from it
 * and memoized the same way. A read-write lock guards all four fields: each getter checks under
 * the read lock, then rebuilds under the write lock. setCache writes one row and then clears the
 * memory lists, so the next read rebuilds them from storage.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.common.domain.model.DeviceManagerKey
import com.daltanor.common.domain.model.ScanParam
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity
import com.daltanor.data.mapper.ProductListJsonMapper
import com.daltanor.data.mapper.RealmDeviceMapper
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.model.cloudmanifest.EditionData
import com.daltanor.domain.model.cloudmanifest.EditionType
import com.daltanor.domain.model.cloudmanifest.PairingGuideType
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

class CloudDeviceDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val realmDeviceMapper: RealmDeviceMapper,
    private val productListJsonMapper: ProductListJsonMapper,
    private val json: Json
) : CloudDeviceDiskCache {

    companion object {
        /**
         * Namespaces device rows inside the shared JSON cache table, so getByPrefix returns only
         * cloud devices.
         */
        private const val KEY_PREFIX = "cloud_device:"
    }

    /**
     * Reentrant, so a getter holding the write lock can call deviceList and take the read lock
     * again without blocking itself.
     */
    private val cacheLock = ReentrantReadWriteLock()

    // Internal raw cache of allDevices
    private var allDevices: List<CloudDevice> = emptyList()
    /**
     * An empty list also means "not loaded", so when the stored rows produce no devices, every
     * read goes back to the DAO.
     */
    private var primaryDevices: List<CloudDevice> = emptyList()
    private var editionDevices: List<CloudDevice> = emptyList()
    private var cachedScanParams: List<ScanParam> = emptyList()

    /**
     * productType and pairingGuideType are stored by their id rather than as objects.
     */
    private fun cloudDeviceToRealmEntity(cloudDevice: CloudDevice): RealmDeviceEntity {
        return RealmDeviceEntity().apply {
            deviceId = cloudDevice.deviceId
            deviceKey = cloudDevice.deviceKey
            deviceManagerKey = cloudDevice.deviceManagerKey
            parentGroup = cloudDevice.parentGroup
            sortWeight = cloudDevice.sortWeight
            primaryDisplay = cloudDevice.primaryDisplay
            categoryId = cloudDevice.categoryId
            releaseDateTime = cloudDevice.releaseDateTime
            minAppVersion = cloudDevice.minAppVersion
            lastUpdated = cloudDevice.lastUpdated
            cfuNotification = cloudDevice.cfuNotification
            productType = cloudDevice.productType.id
            isPartnerProduct = cloudDevice.isPartnerProduct
            isCTKDSupported = cloudDevice.isCTKDSupported
            bluetoothName = cloudDevice.bluetoothName
            supportAIAssistant = cloudDevice.supportAIAssistant
            pairingGuideType = cloudDevice.pairingGuideType.id
        }
    }

    /**
     * Only the in-memory lists are reset; stored rows stay, and the next getter call reloads them.
     */
    override fun clear() {
        cacheLock.write {
            allDevices = emptyList()
            primaryDevices = emptyList()
            editionDevices = emptyList()
            cachedScanParams = emptyList()
        }
    }

    /**
     * Blocks the calling thread until the lookup finishes, and checks raw rows, so a device
     * filtered out of deviceList still counts as contained.
     */
    override fun containsDevice(deviceKey: String): Boolean {
        return runBlocking(Dispatchers.IO) {
            jsonCacheDao.get("$KEY_PREFIX$deviceKey") != null
        }
    }

    /**
     * Removes only the stored row; memory lists already loaded keep the device until clear() runs.
     */
    override fun evict(deviceKey: String) {
        runBlocking {
            jsonCacheDao.delete("$KEY_PREFIX$deviceKey")
        }
    }

    override fun evictCache() {
        // Empty implementation
    }

    /**
     * Goes through deviceList, so reading this property can trigger the full load and filter.
     */
    override val allJsonDevices: String get() {
        return productListJsonMapper.mapFromEntity(deviceList)
    }

    override fun getCache(): RealmDeviceEntity? {
        // Read from JSON cache and convert to RealmDeviceEntity
        return runBlocking(Dispatchers.IO) {
            // Rows come back unfiltered, and which one is first depends on the DAO's ordering.
            val entities = jsonCacheDao.getByPrefix(KEY_PREFIX)
            if (entities.isEmpty()) {
                null
            } else {
                // Return the first cached device
                try {
                    val cloudDevice = json.decodeFromString(CloudDevice.serializer(), entities.first().jsonData)
                    cloudDeviceToRealmEntity(cloudDevice)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to deserialize cloud device from cache")
                    null
                }
            }
        }
    }

    /**
     * Linear search over the filtered list; the NoSuchElementException is what getEditionImages
     * catches to skip missing keys.
     */
    override fun getDevice(deviceKey: String): CloudDevice {
        return deviceList.find { it.deviceKey == deviceKey }
            ?: throw NoSuchElementException("Device with key '$deviceKey' not found")
    }

    override val deviceEntityList: List<RealmDeviceEntity> get() {
        return deviceList.map { cloudDeviceToRealmEntity(it) }
    }


    /**
     * Double-checked loading: a read lock cannot be upgraded, so it is released before the write
     * lock is taken.
     */
    override val deviceList: List<CloudDevice> get() {
        val lock = cacheLock.readLock()
        lock.lock(); try{
            if (allDevices.isNotEmpty()) return allDevices
        } finally {
            lock.unlock()
        }

        cacheLock.write {

            // Rechecked because another thread may have filled the list between releasing the read
            // lock and acquiring the write lock.
            if (allDevices.isNotEmpty()) return allDevices

            // Taken once so every device is compared against the same instant.
            val currentTime = System.currentTimeMillis()

            // Read from JSON cache and deserialize
            allDevices = runBlocking(Dispatchers.IO) {
                jsonCacheDao.getByPrefix(KEY_PREFIX)
                    .mapNotNull { entity ->
                        try {
                            // A row that fails to decode is logged and dropped alone, and the rest
                            // still load.
                            json.decodeFromString(CloudDevice.serializer(), entity.jsonData)
                        } catch (e: Exception) {
                            Timber.e(e, "Failed to deserialize cloud device: ${entity.cacheKey}")
                            null
                        }
                    }
            }
                .filter { device ->
                    device.parentGroup.isNotEmpty() &&
                    DeviceManagerKey.fromString(device.deviceManagerKey) != null &&
                    device.releaseDateTime < currentTime
                }
                .sortedWith(compareBy({ it.parentGroup }, { it.sortWeight }))
            // Returning from inside write releases the lock, because the inline helper unlocks in
            // a finally block.
            return allDevices
        }

    }

    /**
     * Throws NoSuchElementException, as getDevice does, for an unknown or filtered-out key.
     */
    override fun getDeviceManagerKey(deviceKey: String): String {
        return getDevice(deviceKey).deviceManagerKey
    }

    override val editionDeviceList: List<CloudDevice> get() {
        val lock = cacheLock.readLock()
        lock.lock(); try{
            if (editionDevices.isNotEmpty()) return editionDevices
        } finally {
            lock.unlock()
        }

        cacheLock.write {
            if (editionDevices.isNotEmpty()) return editionDevices
            // This call runs while the write lock is held. The write lock is reentrant and its
            // holder may also take the read lock, so the nested locking does not deadlock.
            // Edition devices are exactly the filtered devices whose primaryDisplay is false.
            editionDevices = deviceList.filter { !it.primaryDisplay }
            return editionDevices
        }


    }

    /**
     * Builds edition swatches for one primary device from the editionImage of each listed edition
     * device. A value containing "#" becomes a Color and one containing "http" becomes a URL;
     * since the checks run in order, a value with both counts as a Color, and any other value is
     * skipped.
     */
    private fun getEditionImages(deviceKey: String): List<EditionData> {
        val images = mutableListOf<EditionData>()
        try {
            val primaryDevice = getDevice(deviceKey)
            primaryDevice.editionDeviceKeys.forEach { editionKey ->
                try {
                    val editionDevice = getDevice(editionKey)
                    val imageValue = editionDevice.images.editionImage
                    if (imageValue.isNotEmpty()) {
                        when {
                            imageValue.contains("#") -> images.add(
                                EditionData(editionKey, EditionType.Color(imageValue))
                            )
                            imageValue.contains("http") -> images.add(
                                EditionData(editionKey, EditionType.URL(imageValue))
                            )
                        }
                    }
                } catch (e: NoSuchElementException) {
                    // A missing edition key is skipped and the remaining keys are still processed.
                    Timber.w("Edition device not found: $editionKey")
                }
            }
            return images
        } catch (e: NoSuchElementException) {
            Timber.w("Device not found: $deviceKey")
            // An unknown primary key yields no editions instead of propagating the exception.
            return emptyList()
        }
    }

    override fun getPairingGuideType(deviceKey: String): PairingGuideType {
        return getDevice(deviceKey).pairingGuideType
    }

    override val primaryDeviceList: List<CloudDevice> get() {
        val lock = cacheLock.readLock()
        lock.lock(); try{
            if (primaryDevices.isNotEmpty()) return primaryDevices
        } finally {
            lock.unlock()
        }

        cacheLock.write {
            if (primaryDevices.isNotEmpty()) return primaryDevices
            // copy leaves the objects in allDevices unchanged; only these primary entries carry
            // editionImages, and getEditionImages reenters deviceList while the write lock is
            // held.
            primaryDevices = deviceList
                .filter { it.primaryDisplay }
                .map { device ->
                    // Add edition_images to primary devices
                    device.copy(
                        editionImages = getEditionImages(device.deviceKey)
                    )
                }
            return primaryDevices
        }


    }

    override val scanParams: List<ScanParam> get() {
        val lock = cacheLock.readLock()
        lock.lock(); try {
            if (cachedScanParams.isNotEmpty()) return cachedScanParams
        } finally {
            lock.unlock()
        }

        cacheLock.write {
            if (cachedScanParams.isNotEmpty()) return cachedScanParams
            // The set drops duplicate ScanParams by equality; mutableSetOf keeps insertion order,
            // so the first occurrence decides each entry's position.
            val uniqueScanParams = mutableSetOf<ScanParam>()
            deviceList.forEach { device ->
                uniqueScanParams.addAll(device.scanParams)
            }
            cachedScanParams = uniqueScanParams.toList()
            return cachedScanParams
        }

    }

    override fun isTwsConnectable(deviceManagerKey: String): Boolean {
        // Matches exactly two literal keys; any other value, including different casing, is not
        // connectable.
        val connectable = deviceManagerKey == "hammerhead_t2v3"
                || deviceManagerKey == "hammerhead_t3v3"
        // The log line records only the key, not the computed result.
        Timber.d("[isDeviceConnectable] Connectable -> deviceManagerKey: $deviceManagerKey")
        return connectable
    }

    /**
     * Maps the entity back to a CloudDevice, so the stored JSON follows CloudDevice's serializer
     * rather than the entity's fields.
     */
    override suspend fun setCache(value: RealmDeviceEntity) {
        val cloudDevice = realmDeviceMapper.mapFromEntity(value)
        val jsonData = json.encodeToString(CloudDevice.serializer(), cloudDevice)
        jsonCacheDao.put(
            RoomJsonCacheEntity(
                cacheKey = "$KEY_PREFIX${value.deviceKey}",
                jsonData = jsonData,
                updatedAt = System.currentTimeMillis()
            )
        )
        // Clear memory cache to force reload
        clear()
    }

    /**
     * Unlike setCache, this does not call clear(), so lists already in memory stay as they are
     * until clear() runs.
     */
    override suspend fun setCacheBatch(devices: List<RealmDeviceEntity>) {
        val entities = devices.map { realmEntity ->
            val cloudDevice = realmDeviceMapper.mapFromEntity(realmEntity)
            val jsonData = json.encodeToString(CloudDevice.serializer(), cloudDevice)
            // Each row gets its own timestamp, taken as the map reaches that entity.
            RoomJsonCacheEntity(
                cacheKey = "$KEY_PREFIX${realmEntity.deviceKey}",
                jsonData = jsonData,
                updatedAt = System.currentTimeMillis()
            )
        }
        jsonCacheDao.putAll(entities)
    }

}
