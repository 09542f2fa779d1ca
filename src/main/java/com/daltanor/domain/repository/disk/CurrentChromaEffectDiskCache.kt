/*
 * Extends Cache over a set of string pairs and adds suspending calls to update, remove and read a
 * raw ByteArray effect for each RazerDevice. The read returns a nullable result.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.common.domain.model.RazerDevice


interface CurrentChromaEffectDiskCache : Cache<Set<Pair<String, String>>> {
    suspend fun updateEffect(razerDevice: RazerDevice, data: ByteArray)

    suspend fun removeEffect(razerDevice: RazerDevice)

    suspend fun getEffect(razerDevice: RazerDevice): ByteArray?
}
