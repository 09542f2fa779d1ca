/*
 * Keeps one JsonLaylaManifestEntity in memory; a later setCache overwrites the earlier one, and
 * getCache returns null before any set or after evictCache.
 */
package com.daltanor.data.datasource.memory

import com.daltanor.data.entity.json.laylamanifest.JsonLaylaManifestEntity
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import java.util.concurrent.atomic.AtomicReference

class LaylaManifestMemCacheImpl : LaylaManifestMemCache {

    private val _layla = AtomicReference<JsonLaylaManifestEntity?>(null)

    override fun getCache(): JsonLaylaManifestEntity? {
        return _layla.get()
    }

    /**
     * Stores the passed reference itself, not a copy.
     */
    override suspend fun setCache(value: JsonLaylaManifestEntity) {
        _layla.set(value)
    }

    override fun evictCache() {
        _layla.set(null)
    }

}
