/*
 * Keeps one chroma configuration per address as JSON in the Room key-value table, keyed by the
 * address with a prefix. Reading decodes the cache type and rebuilds a ChromaConfiguration, and
 * writing does the reverse.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.data.room.cache.ChromaConfigCache
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache

import kotlinx.serialization.json.Json
import com.dorlaren.model.ChromaConfiguration

class ChromaConfigDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val json: Json
) : ChromaConfigDiskCache {

    companion object {
        private const val KEY_PREFIX = "chroma_config:"
    }

    override suspend fun getChromaConfig(address: String): ChromaConfiguration? {
        val entity = jsonCacheDao.get("$KEY_PREFIX$address") ?: return null
        // Decode failures yield null, the same result as a missing entry.
        return try {
            json.decodeFromString(ChromaConfigCache.serializer(), entity.jsonData).let {
                ChromaConfiguration(it.chromaZoneList, it.selectedZoneIndex, it.commonLibColorList)
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun setChromaConfig(address: String, chromaConfiguration: ChromaConfiguration) {
        val jsonData = json.encodeToString(ChromaConfigCache.serializer(), chromaConfiguration.let {
            ChromaConfigCache(it.chromaZoneList, it.selectedZoneIndex, it.commonLibColorList)
        })
        jsonCacheDao.put(RoomJsonCacheEntity(cacheKey = "$KEY_PREFIX$address", jsonData = jsonData))
    }

    override suspend fun removeChromaConfig(address: String) {
        jsonCacheDao.delete("$KEY_PREFIX$address")
    }
}
