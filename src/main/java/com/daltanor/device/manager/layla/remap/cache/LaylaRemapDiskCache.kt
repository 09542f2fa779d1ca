/*
 * Defines storage for a single LaylaRemapState, with suspend read and save alongside the generic
 * Cache operations.
 */
package com.daltanor.device.manager.layla.remap.cache

import com.daltanor.common.core.functional.Cache
import com.daltanor.device.manager.layla.remap.model.LaylaRemapState

interface LaylaRemapDiskCache : Cache<LaylaRemapState> {
    suspend fun getRemapState(): LaylaRemapState?
    suspend fun saveRemapState(state: LaylaRemapState)
}
