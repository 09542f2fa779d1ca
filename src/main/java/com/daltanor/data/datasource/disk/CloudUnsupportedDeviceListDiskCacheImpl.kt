/*
 * Stores the cloud list of unsupported devices as one JSON row in a Room key-value table and
 * rebuilds Realm entities from it on read. setCache flattens the Realm object into serializable
 * cache classes and encodes them. getCache decodes the row and copies every field back into new
 * Realm objects. Reads and evictions block the calling thread, and writes suspend.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudUnsupportedDevicesEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmUnsupportedDeviceListEntity
import com.daltanor.data.room.cache.CloudUnsupportedDeviceCache
import com.daltanor.data.room.cache.CloudUnsupportedDevicesCache
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers
import io.realm.kotlin.ext.realmListOf
import timber.log.Timber

/**
 * Room JSON-based implementation of [CloudUnsupportedDeviceListDiskCache].
 */
class CloudUnsupportedDeviceListDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val json: Json
) : CloudUnsupportedDeviceListDiskCache {

    companion object {
        /**
         * getCache, setCache and evictCache all use this key and act on the same single row.
         */
        private const val CACHE_KEY = "cloud_unsupported"
    }

    override fun evictCache() {
        runBlocking {
            jsonCacheDao.delete(CACHE_KEY)
        }
    }

    /**
     * Waits for the DAO read on the IO dispatcher, then returns null if there is no row.
     */
    override fun getCache(): RealmCloudUnsupportedDevicesEntity? = runBlocking(Dispatchers.IO) {
        val entity = jsonCacheDao.get(CACHE_KEY) ?: return@runBlocking null
        try {
            val cache = json.decodeFromString(CloudUnsupportedDevicesCache.serializer(), entity.jsonData)
            RealmCloudUnsupportedDevicesEntity().apply {
                lastUpdatedTs = cache.lastUpdatedTs
                realmUnsupportedDeviceListEntity = realmListOf(*cache.realmUnsupportedDeviceListEntity.map {
                    RealmUnsupportedDeviceListEntity().apply {
                        marketingName = it.marketingName
                        bluetoothName = it.bluetoothName
                        synapseSupported = it.synapseSupported
                        xboxSupported = it.xboxSupported
                    }
                }.toTypedArray())
            }
        } catch (exception: Exception) {
            // Decoding or mapping errors are logged and return null, the same result as a missing
            // row.
            Timber.e(exception, "Failed to deserialize cloud unsupported devices from cache")
            null
        }
    }

    override suspend fun setCache(value: RealmCloudUnsupportedDevicesEntity) {
        val cache = CloudUnsupportedDevicesCache(
            lastUpdatedTs = value.lastUpdatedTs,
            realmUnsupportedDeviceListEntity = value.realmUnsupportedDeviceListEntity?.map {
                CloudUnsupportedDeviceCache(
                    marketingName = it.marketingName,
                    bluetoothName = it.bluetoothName,
                    synapseSupported = it.synapseSupported,
                    xboxSupported = it.xboxSupported
                )
            } ?: emptyList()
        )
        val jsonStr = json.encodeToString(CloudUnsupportedDevicesCache.serializer(), cache)
        // The row is written with the fixed key, the JSON text and the current time in
        // milliseconds.
        jsonCacheDao.put(RoomJsonCacheEntity(CACHE_KEY, jsonStr, System.currentTimeMillis()))
    }
}
