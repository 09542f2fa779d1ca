/*
 * Stores firmware manifests as JSON in shared preferences in two ways. Each device gets its own
 * entry under FIRMWARE_MANIFEST_KEY_ followed by the device key, and getCache and setCache use the
 * plain FIRMWARE_MANIFEST_KEY. The two kinds never share a key, so evictCache clears only the
 * plain entry, and a per-device entry stays until remove is called with its key.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.entity.json.firmwaremanifest.JsonFirmwareManifestEntity
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class FirmwareManifestDiskCacheImpl constructor(
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val json: Json
) : FirmwareManifestDiskCache {

    override fun evictCache() {
        sharedPreferencesUtils.remove("FIRMWARE_MANIFEST_KEY")
    }

    /**
     * Returns null when nothing is stored for deviceKey, and the nullable serializer also turns a
     * stored JSON null into null.
     */
    override suspend fun get(deviceKey: String): JsonFirmwareManifestEntity? {
        val firmwareManifestFromSharedPreferences =
            sharedPreferencesUtils.getValue("FIRMWARE_MANIFEST_KEY_$deviceKey") ?: return null
        return json.decodeFromString(JsonFirmwareManifestEntity.serializer().nullable, firmwareManifestFromSharedPreferences)
    }

    override suspend fun add(deviceKey: String, jsonFirmwareManifestEntity: JsonFirmwareManifestEntity) {
        // Encodes with the non-null serializer because the entity passed in is non-null.
        val json = json.encodeToString(JsonFirmwareManifestEntity.serializer(), jsonFirmwareManifestEntity)
        sharedPreferencesUtils.add("FIRMWARE_MANIFEST_KEY_$deviceKey", json)
    }

    override suspend fun remove(deviceKey: String) {
        sharedPreferencesUtils.remove("FIRMWARE_MANIFEST_KEY_$deviceKey")
    }

    override fun getCache(): JsonFirmwareManifestEntity? {
        val firmwareManifestFromSharedPreferences =
            sharedPreferencesUtils.getValue("FIRMWARE_MANIFEST_KEY") ?: return null
        return json.decodeFromString(JsonFirmwareManifestEntity.serializer().nullable, firmwareManifestFromSharedPreferences)
    }

    override suspend fun setCache(value: JsonFirmwareManifestEntity) {
        val json = json.encodeToString(JsonFirmwareManifestEntity.serializer(), value)
        sharedPreferencesUtils.add("FIRMWARE_MANIFEST_KEY", json)
    }
}
