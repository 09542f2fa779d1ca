/*
 * Stores one LaylaRemapState as JSON text in a Room JSON table under a fixed key. Reads and
 * evictions block the calling thread through runBlocking, while saves suspend. getRemapState and
 * setCache only forward to getCache and saveRemapState.
 */
package com.daltanor.device.manager.layla.remap.cache

import kotlin.coroutines.EmptyCoroutineContext
import com.daltanor.data.room.dao.JsonCacheDao
import com.daltanor.data.room.entity.RoomJsonCacheEntity
import com.daltanor.device.manager.layla.remap.model.LaylaRemapState
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json

class LaylaRemapDiskCacheImpl(
    private val jsonCacheDao: JsonCacheDao,
    private val json: Json
) : LaylaRemapDiskCache {

    companion object {
        private const val CACHE_KEY = "layla_remap_state"
    }

    override fun getCache(): LaylaRemapState? {
        // runBlocking lets this non-suspending Cache method call the DAO, but it blocks the caller
        // until the read finishes.
        return runBlocking(EmptyCoroutineContext) {
            jsonCacheDao.get(CACHE_KEY)?.let { entity ->
                // Stored data that cannot be decoded is treated as no cache
                try {
                    json.decodeFromString(LaylaRemapState.serializer(), entity.jsonData)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    override fun evictCache() {
        runBlocking {
            jsonCacheDao.delete(CACHE_KEY)
        }
    }

    override suspend fun getRemapState(): LaylaRemapState? {
        return getCache()
    }

    override suspend fun saveRemapState(state: LaylaRemapState) {
        // Encoding uses the same serializer that getCache decodes with.
        val jsonData = json.encodeToString(LaylaRemapState.serializer(), state)
        jsonCacheDao.put(RoomJsonCacheEntity(CACHE_KEY, jsonData))
    }

    override suspend fun setCache(data: LaylaRemapState) {
        saveRemapState(data)
    }
}
