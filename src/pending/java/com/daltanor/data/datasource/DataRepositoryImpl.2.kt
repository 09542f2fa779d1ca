package com.daltanor.data.datasource

import com.daltanor.android.timeapi.WorldTimeService
import com.daltanor.android.timeapi.data.UnixTimeStampEntity
import com.daltanor.audio.cloudmanifest.CustomEqualizerListEntity
import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.datasource.cloud.AppUpdateService
import com.daltanor.data.datasource.cloud.LaylaManifestService
import com.daltanor.data.datasource.cloud.V2EqualizerManifestService
import com.daltanor.data.entity.json.appupdate.JsonAppUpdateEntity
import com.daltanor.data.entity.json.firmwaremanifest.JsonFirmwareManifestEntity
import com.daltanor.data.entity.json.laylamanifest.JsonLaylaManifestEntity
import com.daltanor.data.mapper.JsonAppUpdateMapper
import com.daltanor.data.mapper.JsonCategoryListMapper
import com.daltanor.data.mapper.JsonCloudUnsupportedDeviceListMapper
import com.daltanor.data.mapper.JsonCloudWhiteListMapper
import com.daltanor.data.mapper.JsonDeviceMapper
import com.daltanor.data.mapper.JsonV2EqLabelMapper
import com.daltanor.data.mapper.JsonV2EqualizerListMapper
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.domain.model.UnixTime
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.CloudWhiteListDiskCache
import com.daltanor.domain.repository.disk.CustomEqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.memory.AppUpdateManifestMemCache
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import com.daltanor.domain.repository.memory.UnixTimeMemCache
import unnamed.JsonCodec
import unnamed.Logger
import kotlin.jvm.Volatile

class DataRepositoryImpl constructor(
    private val networkStateRepository: NetworkStateRepository,
    private val worldTimeService: WorldTimeService,
    private val razerCloudService: RazerCloudService,
    private val appUpdateService: AppUpdateService,
    private val laylaManifestService: LaylaManifestService,
    private val firmwareManifestService: com.daltanor.data.datasource.cloud.FirmwareManifestService,
    private val v2EqualizerManifestService: V2EqualizerManifestService,
    private val jsonCloudWhiteListMapper: JsonCloudWhiteListMapper,
    private val jsonCloudUnsupportedDeviceListMapper: JsonCloudUnsupportedDeviceListMapper,
    private val jsonDeviceMapper: JsonDeviceMapper,
    private val jsonCategoryListMapper: JsonCategoryListMapper,
    private val jsonAppUpdateMapper: JsonAppUpdateMapper,
    private val jsonV2EqualizerListMapper: JsonV2EqualizerListMapper,
    private val jsonV2EqualizerLabelMapper: JsonV2EqLabelMapper,
    private val maxRetries: Int,
    private val currentAppVersion: Int,
    private val appUpdateManifestMemCache: AppUpdateManifestMemCache,
    private val laylaManifestMemCache: LaylaManifestMemCache,
    private val customEqualizerListDiskCache: CustomEqualizerListDiskCache,
    private val unixTimeMemCache: UnixTimeMemCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val cloudWhiteListDiskCache: CloudWhiteListDiskCache,
    private val cloudUnsupportedDeviceListDiskCache: CloudUnsupportedDeviceListDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val cloudDeviceCategoryDiskCache: CloudDeviceCategoryDiskCache,
    private val cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    private val cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val dateHelper: com.daltanor.common.utils.DateHelper,
    private val coroutineScopes: CoroutineScopes,
    private val json: JsonCodec,
    private val regionalUrlProvider: RegionalUrlProvider,
    private val appEnvironmentName: String,
    private val appEnvironmentPath: String,
    private val commonPath: String,
) : DataRepository {

    // Volatile, so a value written on one thread is seen by readers on any other without taking a
    // lock; null means no list is held yet.
    @Volatile
    private var cachedCompatibleDeviceKeys: List<String>? = null

    // Volatile for the same reason as the list above; -1 is the value before any whitelist has
    // been stored in this field.
    @Volatile
    private var whitelistCacheTimestamp: Long = -1L

    // The cache is evicted and then set, so it holds only the latest manifest; a reader between
    // the two calls can find it empty.
    private suspend fun cacheAppUpdateManifest(jsonAppUpdateEntity: JsonAppUpdateEntity) {
        Logger.d("Replacing app update manifest cache")
        appUpdateManifestMemCache.evictCache()
        appUpdateManifestMemCache.setCache(jsonAppUpdateEntity)
    }

    // Internal rather than private, so other code in this module can store a whitelist through the
    // same mapping and replace path.
    internal suspend fun cacheCloudWhiteList(jsonCloudWhiteListEntity: JsonCloudWhiteListEntity) {
        Logger.d("Replacing whitelist cache")
        // Mapping runs before the eviction, so if the mapper throws, the old whitelist is still in
        // place.
        val realmEntity = jsonCloudWhiteListMapper.mapFromEntity(jsonCloudWhiteListEntity)
        cloudWhiteListDiskCache.evictCache()
        cloudWhiteListDiskCache.setCache(realmEntity)
    }

    // Same evict-then-set order as the other cache writers, leaving one list on disk.
    private suspend fun cacheCustomEqualizerListManifest(customEqualizerListEntity: CustomEqualizerListEntity) {
        Logger.d("Replacing custom equalizer list manifest cache")
        customEqualizerListDiskCache.evictCache()
        customEqualizerListDiskCache.setCache(customEqualizerListEntity)
    }

    // Entries are keyed by the device's deviceKey, so each device keeps its own manifest and
    // replacing one leaves the others in place.
    private suspend fun cacheFirmwareManifest(cloudDevice: CloudDevice, jsonFirmwareManifestEntity: JsonFirmwareManifestEntity) {
        Logger.d("Replacing firmware manifest cache for ${cloudDevice.deviceKey}")
        val deviceKey: String = cloudDevice.deviceKey
        // Removing before adding makes the write a replace whether or not the key was present, so
        // the add never meets an existing entry.
        firmwareManifestDiskCache.remove(deviceKey)
        firmwareManifestDiskCache.add(deviceKey, jsonFirmwareManifestEntity)
    }

    // Evict then set, so the memory cache keeps a single manifest and never mixes old and new.
    private suspend fun cacheLaylaManifest(jsonLaylaManifestEntity: JsonLaylaManifestEntity) {
        Logger.d("Replacing layla manifest cache")
        laylaManifestMemCache.evictCache()
        laylaManifestMemCache.setCache(jsonLaylaManifestEntity)
    }

    // A payload with no unixtime still replaces the cache, storing null, so an older time never
    // outlives a newer response.
    private suspend fun cacheUnixTime(unixTimeStampEntity: UnixTimeStampEntity) {
        Logger.d("Replacing unix time cache")
        // The optional field is wrapped only when present; a null unixtime becomes a null UnixTime
        // instead of a default of zero.
        val unixTime: UnixTime? = unixTimeStampEntity.unixtime?.let(::UnixTime)
        unixTimeMemCache.evictCache()
        unixTimeMemCache.setCache(unixTime)
    }

    /**
     * Calculates a linear backoff delay for retry attempts.
     *
     * The delay increases by 1 second for each attempt and is capped at 5 seconds.
     *
     * @param attempt The zero-based retry attempt number
     * @return Delay in milliseconds, capped at 5 seconds maximum
     */
    private fun calculateBackoffDelay(attempt: Int): Long {
        // Linear backoff: (attempt + 1) * 1000ms
        val delay = 1000L * (attempt + 1)
        // Maximum 5 second delay
        return minOf(delay, 5000L)
    }

}
