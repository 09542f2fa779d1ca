package com.daltanor.data.datasource.disk

import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache

import kotlinx.serialization.json.Json
import unnamed.ChromaConfig

class ChromaConfigDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val json: Json
) : ChromaConfigDiskCache {

    companion object {
        /**
         * Each address gets its own entry in the shared JSON cache table, kept apart from other
         * keys by this prefix.
         */
        private const val KEY_PREFIX = "chroma_config:"
    }

    override suspend fun getChromaConfig(address: String): ChromaConfig? {
        val entity = jsonCacheDao.get("$KEY_PREFIX$address") ?: return null
        return try {
            json.decodeFromString(ChromaConfig.serializer(), entity.jsonData)
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun setChromaConfig(address: String, chromaConfiguration: ChromaConfig) {
        val jsonData = json.encodeToString(ChromaConfig.serializer(), chromaConfiguration)
        jsonCacheDao.put(RoomJsonCacheEntity(cacheKey = "$KEY_PREFIX$address", jsonData = jsonData))
    }

    override suspend fun removeChromaConfig(address: String) {
        jsonCacheDao.delete("$KEY_PREFIX$address")
    }
}
