package com.daltanor.data.datasource

import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.audio.cloudmanifest.JsonDeviceListEntity
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerLabelEntity
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListEntity
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.DateHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.mapper.JsonV2EqLabelMapper
import com.daltanor.data.mapper.JsonV2EqualizerListMapper
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.memory.UnixTimeMemCache
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import unnamed.AppLogger
import unnamed.CloudResponse

internal class DataRepositoryImpl(
    private val jsonV2EqualizerListMapper: JsonV2EqualizerListMapper,
    private val jsonV2EqualizerLabelMapper: JsonV2EqLabelMapper,
    private val currentAppVersion: Int,
    private val unixTimeMemCache: UnixTimeMemCache,
    private val cloudDeviceCategoryDiskCache: CloudDeviceCategoryDiskCache,
    private val cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    private val cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val dateHelper: DateHelper,
    private val coroutineScopes: CoroutineScopes,
    private val regionalUrlProvider: RegionalUrlProvider
) : DataRepository {

    /**
     * Starts one async download per eligible device on the IO scope and returns the handles
     * unawaited; the caller must await them to see the results or failures.
     */
    private fun processDeviceList(result: JsonCloudWhiteListEntity): MutableList<Deferred<Either<AppException, Boolean>>> {
        val list = mutableListOf<Deferred<Either<AppException, Boolean>>>()

        // Get the regional timeout multiplier
        val multiplier = regionalUrlProvider.getTimeoutMultiplier()
        // Apply the multiplier to the 30-second base timeout
        val timeout = (30.0f * multiplier).toLong()

        // The message is logged only when the multiplier enlarges the timeout; a multiplier of 1.5
        // gives (30 * 1.5).toLong() = 45 seconds.
        if (multiplier > 1.0f) {
            AppLogger.d("Using adjusted timeout: ${timeout}s (${multiplier}x multiplier for region)")
        }

        // Only devices supported by this app version are downloaded
        result.jsonDeviceListEntity?.asSequence()
            ?.filter { it.minAppVersion?.let { minVersion -> minVersion <= currentAppVersion } ?: false }
            ?.forEach { item ->
                if (isDeviceCachedAndUpToDate(item)) {
                    // Devices already cached and current are skipped, so an empty list means there
                    // is nothing to download.
                    return@forEach
                }
                list.add(
                    coroutineScopes.io.async(
                        block = deferredDeviceDownload(timeout, item)
                    )
                )
            }
        // Devices with a null minAppVersion are filtered out above, and a null device list yields
        // an empty result.
        return list
    }

    /**
     * Process V2 EQ label response and cache the label if it changed
     */
    private suspend fun processV2EqLabelResponse(
        downloadApi: Either.Right<CloudResponse<JsonV2EqualizerLabelEntity>>,
        bleName: String
    ): Either<AppException, Boolean> {
        // A response with no body reports Right(false) rather than an error, so callers can tell
        // "nothing received" from a failed download; the cache is left untouched.
        val cloudV2EQLabelEntity = downloadApi.b.body ?: return Either.Right(false)

        val previousCache = cloudV2EqualizerLabelDiskCache.get(bleName)
        // Only an exact lastUpdated match skips the write; any difference, older or newer,
        // overwrites the cached label for this bleName.
        if (previousCache == null || previousCache.lastUpdated != cloudV2EQLabelEntity.lastUpdated) {
            saveV2EqualizerLabelToCache(cloudV2EQLabelEntity, bleName)
        } else {
            AppLogger.d("[processV2EqLabelResponse] Equalizer V2: CACHE -> label has no changes. No need to download.")
        }

        // Right(true) is returned whether or not a write happened, so true means "processed", not
        // "changed".
        return Either.Right(true)
    }

    /**
     * Process V2 EQ response and cache equalizer data
     */
    private suspend fun processV2EqResponse(
        downloadApi: Either.Right<CloudResponse<JsonV2EqualizerListEntity>>,
        bleName: String
    ): Either<AppException, Boolean> {
        val cloudV2EQEntity = downloadApi.b.body ?: return Either.Right(false)

        val previousCache = cloudV2EqualizerListDiskCache.get(bleName)
        // Same rule as for labels: the cached EQ list is replaced whenever its lastUpdated differs
        // from the cloud value, keyed by bleName.
        if (previousCache == null || previousCache.lastUpdated != cloudV2EQEntity.lastUpdated) {
            saveV2EqualizerToCache(cloudV2EQEntity, bleName)
        } else {
            AppLogger.d("[processV2EqResponse] Equalizer V2: CACHE -> product $bleName EQ has no changes. No need to download.")
        }

        return Either.Right(true)
    }

    /**
     * Helper function to save current time as download timestamp
     */
    private fun saveCurrentTimeAsDownloadTimestamp(downloadKey: String) {
        // The cached unix time is preferred over the device clock, so the stored download
        // timestamp follows the same time source as the cache check when one is available.
        val gmtTime = unixTimeMemCache.getCache()?.unixTime ?: dateHelper.gmtTime
        sharedPreferencesUtils.add(downloadKey, gmtTime)
    }

    private suspend fun saveV2EqualizerLabelToCache(
        cloudV2EQLabelEntity: JsonV2EqualizerLabelEntity,
        bleName: String
    ) {
        val v2EqualizerLabel =
            jsonV2EqualizerLabelMapper.mapFromEntity(cloudV2EQLabelEntity).apply {
                // lastUpdated and deviceKey are set after mapping because the later change check
                // and the per-device lookup both depend on them.
                lastUpdated = cloudV2EQLabelEntity.lastUpdated
                deviceKey = bleName
            }

        cloudV2EqualizerLabelDiskCache.setCache(v2EqualizerLabel)

        AppLogger.d("[saveV2EqualizerLabelToCache] Equalizer V2: CACHE -> label with lastUpdated of ${cloudV2EQLabelEntity.lastUpdated} has been cached.")
    }

    private suspend fun saveV2EqualizerToCache(
        cloudV2EQEntity: JsonV2EqualizerListEntity,
        bleName: String
    ) {
        val v2EqualizerList =
            jsonV2EqualizerListMapper.mapFromEntity(cloudV2EQEntity).apply {
                lastUpdated = cloudV2EQEntity.lastUpdated
                deviceKey = bleName
            }

        cloudV2EqualizerListDiskCache.setCache(v2EqualizerList)

        AppLogger.d("[saveV2EqualizerToCache] Equalizer V2: CACHE -> product $bleName with lastUpdated of ${cloudV2EQEntity.lastUpdated} has been cached!")
    }

    /**
     * Downloads the app update manifest and caches it
     */
    override suspend fun downloadAndCacheAppUpdateManifest(): Either<AppException, Boolean> {
        // The cacheKey names the preferences entry that holds the last download time for this
        // manifest.
        return handleDataDownload(
            cacheKey = "APP_UPDATE_MANIFEST_DOWNLOAD_TIME_KEY",
            checkCache = { appUpdateManifestCheck() },
            downloadAction = { downloadAppUpdateManifestFile() }
        )
    }

    override suspend fun downloadAndCacheCategories(): Either<AppException, Boolean> {
        // Categories count as cached once any category cache entry exists, regardless of its
        // content.
        return handleDataDownload(
            cacheKey = "CATEGORIES_DOWNLOAD_TIME_KEY",
            checkCache = {
                cloudDeviceCategoryDiskCache.getCache() != null
            },
            downloadAction = { downloadCategories() }
        )
    }
}
