/*
 * Keeps the latest JsonAppUpdateEntity in memory; getCache returns null until setCache runs, and
 * again after evictCache.
 */
package com.daltanor.data.datasource.memory

import com.daltanor.data.entity.json.appupdate.JsonAppUpdateEntity
import com.daltanor.domain.repository.memory.AppUpdateManifestMemCache
import java.util.concurrent.atomic.AtomicReference

class AppUpdateManifestMemCacheImpl : AppUpdateManifestMemCache {

    /**
     * AtomicReference makes each write visible to readers on other threads.
     */
    private val _app = AtomicReference<JsonAppUpdateEntity?>(null)

    override fun getCache(): JsonAppUpdateEntity? {
        return _app.get()
    }

    override suspend fun setCache(value: JsonAppUpdateEntity) {
        _app.set(value)
    }

    override fun evictCache() {
        _app.set(null)
    }
}
