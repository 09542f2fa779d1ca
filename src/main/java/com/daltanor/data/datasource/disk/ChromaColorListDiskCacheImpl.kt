/*
 * Stores the chroma color list as one serialized JSON row in a Room key-value table, converting to
 * and from the Realm entity. Reads block the calling thread on the IO dispatcher, and a row that
 * fails to decode reads as no cache.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.data.entity.json.chroma.RealmChromaColorListEntity
import com.daltanor.data.room.cache.ChromaColorListCache
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache

import io.realm.kotlin.ext.realmListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

class ChromaColorListDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val json: Json
) : ChromaColorListDiskCache {

    companion object {
        private const val CACHE_KEY = "chroma_colors"
    }

    /**
     * runBlocking lets this non-suspending interface method call the DAO, but it blocks the caller
     * until the query finishes.
     */
    override fun getCache(): RealmChromaColorListEntity? = runBlocking(Dispatchers.IO) {
        val entity = jsonCacheDao.get(CACHE_KEY) ?: return@runBlocking null
        try {
            json.decodeFromString(ChromaColorListCache.serializer(), entity.jsonData).let { cache ->
                RealmChromaColorListEntity().apply {
                    chromaColorList = realmListOf(*cache.chromaColorList.toTypedArray())
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun setCache(value: RealmChromaColorListEntity) {
        // The old row is deleted first, and the new one is written only after encoding succeeds.
        evictCache()
        val cache = ChromaColorListCache(value.chromaColorList.toList())
        val jsonData = json.encodeToString(ChromaColorListCache.serializer(), cache)
        jsonCacheDao.put(RoomJsonCacheEntity(cacheKey = CACHE_KEY, jsonData = jsonData))
    }

    override fun evictCache() {
        runBlocking {
            jsonCacheDao.delete(CACHE_KEY)
        }
    }
}
