package com.daltanor.common.core.functional

/**
 * A single cached value: read, replaced and evicted.
 */
interface Cache<T> {
    fun getCache(): T?

    suspend fun setCache(value: T)

    fun evictCache()
}
