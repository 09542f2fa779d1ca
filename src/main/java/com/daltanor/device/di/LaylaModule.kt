/*
 * Maps the concrete LaylaRemapDiskCacheImpl to its LaylaRemapDiskCache type through one abstract
 * provider method.
 */
package com.daltanor.device.di

import com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCache
import com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCacheImpl

abstract class LaylaModule {
    abstract fun provideLaylaRemapDiskCache(laylaRemapDiskCache: LaylaRemapDiskCacheImpl): LaylaRemapDiskCache
}
