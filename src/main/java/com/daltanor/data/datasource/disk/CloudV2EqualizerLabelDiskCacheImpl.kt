package com.daltanor.data.datasource.disk

import com.daltanor.data.entity.realm.cloudmanifest.equalizer.RealmV2EqualizerLabel
import com.daltanor.data.mapper.RealmV2EqLabelMapper
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabel
import com.daltanor.domain.model.cloudmanifest.CloudV2EqualizerLabelItem
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

/**
 * Disk cache for V2 equalizer labels.
 * Stored as JSON-serialized [CloudV2EqualizerLabel] in the Room JsonCache.
 * Uses key "v2_eq_label" for the default cache and "v2_eq_label:{deviceId}" for device-specific caches.
 */
class CloudV2EqualizerLabelDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val realmLabelMapper: RealmV2EqLabelMapper,
    private val json: Json
) : CloudV2EqualizerLabelDiskCache {

    companion object {
        private const val DEFAULT_KEY = "v2_eq_label"
        /**
         * Ends in a colon so that prefix matches only device keys and never the bare default key
         * "v2_eq_label".
         */
        private const val KEY_PREFIX = "v2_eq_label:"
    }

    /**
     * Reads the shared default entry; any decode failure counts as a miss, so a corrupt entry
     * behaves like an empty cache.
     */
    private fun getDefaultCloudLabel(): CloudV2EqualizerLabel? {
        // Blocks the calling thread until the suspend DAO read finishes on the IO dispatcher.
        val entity = runBlocking(Dispatchers.IO) {
            jsonCacheDao.get(DEFAULT_KEY)
        } ?: return null
        return try { json.decodeFromString(CloudV2EqualizerLabel.serializer(), entity.jsonData) } catch (e: Exception) { null }
    }

    /**
     * Removes only one device's entry, for example "v2_eq_label:abc" for deviceKey "abc"; the
     * default entry stays.
     */
    override fun evict(deviceKey: String) {
        runBlocking {
            jsonCacheDao.delete("$KEY_PREFIX$deviceKey")
        }
    }

    override fun evictCache() {
        runBlocking {
            // The prefix delete cannot reach the default key, so that key needs its own delete on
            // the next line.
            jsonCacheDao.deleteByPrefix(KEY_PREFIX)
            jsonCacheDao.delete(DEFAULT_KEY)
        }
    }

    /**
     * Reads only the device-specific entry and does not fall back to the default one when it is
     * missing.
     */
    override fun get(deviceKey: String): CloudV2EqualizerLabel? {
        val entity = runBlocking(Dispatchers.IO) {
            jsonCacheDao.get("$KEY_PREFIX$deviceKey")
        } ?: return null
        return try { json.decodeFromString(CloudV2EqualizerLabel.serializer(), entity.jsonData) } catch (e: Exception) { null }
    }

    /**
     * Returns null when the default entry is absent or its JSON cannot be decoded; otherwise maps
     * it back to the Realm form.
     */
    override fun getCache(): RealmV2EqualizerLabel? {
        val cloudLabel = getDefaultCloudLabel() ?: return null
        return realmLabelMapper.mapToEntity(cloudLabel)
    }

    /**
     * Decodes the default entry on every access, giving an empty list when nothing readable is
     * stored.
     */
    override val list: List<CloudV2EqualizerLabelItem> get() {
        val cloudLabel = getDefaultCloudLabel() ?: return emptyList()
        return cloudLabel.labels
    }

    /**
     * Writes one JSON string to both keys, so the default and device entries hold the same content
     * right after this call.
     */
    override suspend fun setCache(value: RealmV2EqualizerLabel) {
        val cloudLabel = realmLabelMapper.mapFromEntity(value)
        val jsonStr = json.encodeToString(CloudV2EqualizerLabel.serializer(), cloudLabel)
        jsonCacheDao.put(RoomJsonCacheEntity(cacheKey = DEFAULT_KEY, jsonData = jsonStr))
        // With an empty deviceId only the default is written, so no entry under the bare prefix
        // "v2_eq_label:" is ever created.
        if (cloudLabel.deviceId.isNotEmpty()) {
            jsonCacheDao.put(RoomJsonCacheEntity(cacheKey = "$KEY_PREFIX${cloudLabel.deviceId}", jsonData = jsonStr))
        }
    }
}
