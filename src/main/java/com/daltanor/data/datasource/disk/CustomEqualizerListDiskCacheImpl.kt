/*
 * Persists the custom equalizer list as one JSON string under a single shared-preferences key
 * through kotlinx.serialization, and answers preset lookups from it. Every read decodes storage
 * again, and customEqualizerList maps the decoded entity to the domain model on each access.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.audio.cloudmanifest.CustomEqualizerListEntity
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.mapper.CustomEqualizerListMapper
import com.daltanor.domain.model.customeq.CustomEqualizerList
import com.daltanor.domain.repository.disk.CustomEqualizerListDiskCache
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class CustomEqualizerListDiskCacheImpl constructor(
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val json: Json,
    private val customEqualizerListMapper: CustomEqualizerListMapper
) : CustomEqualizerListDiskCache {

    override fun evictCache() {
        sharedPreferencesUtils.remove("CUSTOM_EQUALIZER_KEY")
    }

    override fun getCache(): CustomEqualizerListEntity? {
        val deviceManifestsFromSharedPreferences =
            sharedPreferencesUtils.getValue("CUSTOM_EQUALIZER_KEY") ?: return null
        // The nullable serializer lets a stored JSON null decode to null instead of throwing.
        return json.decodeFromString(CustomEqualizerListEntity.serializer().nullable, deviceManifestsFromSharedPreferences)
    }

    override val customEqualizerList: CustomEqualizerList? get() {
        return getCache()?.let { customEqualizerListMapper.mapFromEntity(it) }
    }

    /**
     * Matches devices whose cid, as a string, equals deviceId, and collects each eq entry's id,
     * name and default values. The list is empty when nothing is cached or nothing matches, and a
     * null id, name or defaultValues throws NullPointerException.
     */
    override fun getCustomEqualizerPresets(deviceId: String): List<Triple<Int, String, List<Int>>> {
        val finalListOfPresets = ArrayList<Triple<Int, String, List<Int>>>()
        val devicesList = customEqualizerList?.devices?.filter { it.cid.toString() == deviceId }
        devicesList?.map { device -> device.eq?.map { finalListOfPresets.add(Triple(it.id!!, it.name!!, it.defaultValues!!)) } }
        return finalListOfPresets
    }

    override suspend fun setCache(value: CustomEqualizerListEntity) {
        val entityToJsonString = json.encodeToString(CustomEqualizerListEntity.serializer().nullable, value)
        sharedPreferencesUtils.add("CUSTOM_EQUALIZER_KEY", entityToJsonString)
    }
}
