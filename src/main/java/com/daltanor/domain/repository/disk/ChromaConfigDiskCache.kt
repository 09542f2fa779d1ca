/*
 * Stores, removes and looks up one ChromaConfiguration per address string through suspending
 * calls. The lookup result is nullable, so callers must handle an address that has no
 * configuration.
 */
package com.daltanor.domain.repository.disk

import com.dorlaren.model.ChromaConfiguration

interface ChromaConfigDiskCache {
    suspend fun setChromaConfig(address: String, chromaConfiguration: ChromaConfiguration)
    suspend fun removeChromaConfig(address: String)
    suspend fun getChromaConfig(address: String): ChromaConfiguration?
}
