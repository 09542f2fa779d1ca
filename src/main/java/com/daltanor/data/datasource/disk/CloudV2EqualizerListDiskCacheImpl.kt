/*
 * Stores equalizer preset lists as JSON strings in a key-value Room table through JsonCacheDao.
 * Writes map the Realm list to the domain model, encode it, and store it under a default key. When
 * the list has a device key, they also store it under a prefixed per-device key. Reads run the DAO
 * blocking on the IO dispatcher and decode the JSON, returning null when the entry is absent or
 * cannot be decoded. The default entry backs getCache and list, while per-device entries back get,
 * getList and getItem. Eviction removes either one device entry or every prefixed entry plus the
 * default.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerList
import com.daltanor.data.mapper.RealmV2EqualizerListMapper
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerList
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerListItem
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CloudV2EqualizerListDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val realmListMapper: RealmV2EqualizerListMapper,
    private val json: Json
) : CloudV2EqualizerListDiskCache {

    override suspend fun setCache(value: RealmV2EqualizerList) {
        val cloudList = realmListMapper.mapFromEntity(value)
        val jsonStr = json.encodeToString(cloudList)
        // Overall default preset list
        jsonCacheDao.put(RoomJsonCacheEntity(DEFAULT_KEY, jsonStr))
        // Per device preset list
        if (cloudList.deviceKey.isNotEmpty()) {
            // The per-device key is the prefix plus the device key, so device key "x1" gives
            // "v2_eq_list:x1". The default entry is overwritten on each call whatever the device,
            // so it holds the last list written.
            jsonCacheDao.put(RoomJsonCacheEntity("$KEY_PREFIX${cloudList.deviceKey}", jsonStr))
        }
    }

    override fun getCache(): RealmV2EqualizerList? {
        // A missing or undecodable default entry yields null rather than a mapped empty entity.
        val cloudList = getDefaultCloudList() ?: return null
        return realmListMapper.mapToEntity(cloudList)
    }

    private fun getDefaultCloudList(): CloudV2EqualizerList? = runBlocking(Dispatchers.IO) {
        jsonCacheDao.get(DEFAULT_KEY)?.let {
            try {
                // Any decode exception is swallowed and treated the same as a cache miss.
                json.decodeFromString<CloudV2EqualizerList>(it.jsonData)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun getList(deviceKey: String): List<CloudV2EqualizerListItem> {
        val cloudList = get(deviceKey)
        return cloudList?.equalizers ?: emptyList()
    }

    override val list: List<CloudV2EqualizerListItem> get() {
        val cloudList = getDefaultCloudList()
        return cloudList?.equalizers ?: emptyList()
    }

    override fun getItem(deviceKey: String, id: Int): CloudV2EqualizerListItem? {
        val cloudList = get(deviceKey) ?: return null
        // Returns the first item whose eqId matches, or null when the list has no equalizers or
        // none match.
        return cloudList.equalizers?.firstOrNull { it.eqId == id }
    }

    override fun get(deviceKey: String): CloudV2EqualizerList? = runBlocking(Dispatchers.IO) {
        jsonCacheDao.get("$KEY_PREFIX$deviceKey")?.let {
            try {
                json.decodeFromString<CloudV2EqualizerList>(it.jsonData)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun evictCache() = runBlocking {
        jsonCacheDao.run {
            // Deleting by prefix clears every per-device entry. The default key lacks the trailing
            // colon, so it does not match the prefix and is deleted separately.
            deleteByPrefix(KEY_PREFIX)
            delete(DEFAULT_KEY)
        }
    }

    override fun evict(deviceKey: String) = runBlocking {
        jsonCacheDao.delete("$KEY_PREFIX$deviceKey")
    }

    companion object {
        private const val DEFAULT_KEY = "v2_eq_list"
        private const val KEY_PREFIX = "v2_eq_list:"
    }
}
