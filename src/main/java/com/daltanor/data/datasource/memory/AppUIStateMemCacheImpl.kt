/*
 * Keeps a single AppUiState in memory: setCache replaces whatever was stored, getCache reads it,
 * and evictCache resets it so getCache returns null again.
 */
package com.daltanor.data.datasource.memory

import com.daltanor.data.entity.AppUiState
import com.daltanor.domain.repository.memory.AppUiStateMemCache
import java.util.concurrent.atomic.AtomicReference

class AppUIStateMemCacheImpl : AppUiStateMemCache {

    private val _state = AtomicReference<AppUiState?>(null)

    override fun getCache(): AppUiState? {
        return _state.get()
    }

    override suspend fun setCache(value: AppUiState) {
        _state.set(value)
    }

    override fun evictCache() {
        _state.set(null)
    }
}
