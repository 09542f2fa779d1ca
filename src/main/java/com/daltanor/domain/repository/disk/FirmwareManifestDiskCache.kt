/*
 * Extends Cache over JsonFirmwareManifestEntity and adds suspending add, get and remove calls
 * keyed by device key. Because get is an operator, callers can write cache[deviceKey] inside a
 * coroutine.
 */
package com.daltanor.domain.repository.disk

import com.daltanor.common.core.functional.Cache
import com.daltanor.data.entity.json.firmwaremanifest.JsonFirmwareManifestEntity

interface FirmwareManifestDiskCache : Cache<JsonFirmwareManifestEntity>{
    suspend fun add(deviceKey: String, jsonFirmwareManifestEntity: JsonFirmwareManifestEntity)
    suspend operator fun get(deviceKey: String): JsonFirmwareManifestEntity?
    suspend fun remove(deviceKey: String)
}
