package com.daltanor.data.datasource

import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.data.datasource.cloud.AppUpdateService
import com.daltanor.data.mapper.JsonCategoryListMapper
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudWhiteListDiskCache
import kotlinx.coroutines.launch
import unnamed.Logger

/**
 * Each download records its own timestamp key, so each resource keeps its own download time.
 */
class DataRepositoryImpl(
    private val razerCloudService: RazerCloudService,
    private val appUpdateService: AppUpdateService,
    private val jsonCategoryListMapper: JsonCategoryListMapper,
    private val cloudWhiteListDiskCache: CloudWhiteListDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val cloudDeviceCategoryDiskCache: CloudDeviceCategoryDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val appEnvironmentName: String,
    private val appEnvironmentPath: String,
    private val commonPath: String
) : DataRepository {

    private suspend fun downloadAppUpdateManifestFile(): Either<AppException, Boolean> =
        callApi(appUpdateService.get()).fold(
            { _ ->
                Logger.e("Error downloading app update manifest")
                // Any failure from the call is reported as a network error, whatever its cause.
                Either.Left(AppException.NetworkConnectionException)
            },
            { jsonResponse ->
                jsonResponse.body()?.let { cloudEntity ->
                    // Cache the fetched manifest data
                    cacheAppUpdateManifest(cloudEntity)
                    // The timestamp is written only after the manifest is cached, so a missing
                    // body never records a download time.
                    saveCurrentTimeAsDownloadTimestamp("APP_UPDATE_MANIFEST_DOWNLOAD_TIME_KEY")
                    Either.Right(true)
                } ?: run {
                    Logger.e("App update manifest body is null")
                    // A successful response with no body counts as a server error, not a network
                    // error.
                    Either.Left(AppException.ServerResponseException)
                }
            }
        )

    private suspend fun downloadCategories(): Either<AppException, Boolean> {
        try {
            callApi(
                razerCloudService.getCloudDeviceCategories(
                    endpoint = appEnvironmentName,
                    configFilePath = appEnvironmentPath
                )
            ).fold(
                { _ ->
                    Logger.e("Error downloading cloud device categories")
                    return Either.Left(AppException.NetworkConnectionException)
                },
                { jsonResponse ->
                    jsonResponse.body()?.let { cloudEntity ->
                        Logger.d("Replacing cloud device categories cache")
                        // Mapping runs before eviction, so a mapper exception leaves the old cache
                        // intact and is caught below.
                        val data = jsonCategoryListMapper.mapFromEntity(cloudEntity)
                        // The old categories are evicted before the new list is written, so the
                        // cache holds only the latest download, not a merge with it.
                        cloudDeviceCategoryDiskCache.evictCache()
                        cloudDeviceCategoryDiskCache.setCache(data)
                        saveCurrentTimeAsDownloadTimestamp("CATEGORIES_DOWNLOAD_TIME_KEY")
                        return Either.Right(true)
                    } ?: run {
                        return Either.Left(AppException.ServerResponseException)
                    }
                }
            )
        } catch (e: Exception) {
            Logger.e(e)
        }
        // Reached only when an exception was caught; the fold branches all return directly.
        return Either.Left(AppException.ServerResponseException)
    }

    private suspend fun downloadCloudWhiteListFile(): Either<AppException, Boolean> =
        callApi(
            razerCloudService.getWhiteList(
                endpoint = appEnvironmentName,
                configFilePath = appEnvironmentPath
            )
        ).fold(
            { _ ->
                Logger.e("Error downloading whitelist")
                Either.Left(AppException.NetworkConnectionException)
            },
            { jsonResponse ->
                jsonResponse.body()?.let { cloudEntity ->

                    val deviceCache = cloudDeviceDiskCache.getDeviceEntityList()
                    // An empty device cache means there is nothing to diff against, so every
                    // device comes from the ZIP instead of per-device downloads.
                    if (deviceCache.isEmpty()) {
                        Logger.d("Device cache is empty, downloading all devices from ZIP")
                        downloadAndExtractDevicesZip(cloudEntity)
                    } else {
                        val cacheDeviceList = cloudWhiteListDiskCache.getCache()
                        val deferredList = processDeviceList(cloudEntity)

                        // The disk work runs on the IO scope alongside the per-device downloads;
                        // it must be joined before the timestamp is saved so the timestamp never
                        // marks an unfinished update.
                        val diskJob = coroutineScopes.io.launch {
                            diskOperationsJob(cacheDeviceList, this@DataRepositoryImpl, cloudEntity)
                        }

                        val downloadError = handleDeviceDownloadResults(deferredList)
                        diskJob.join()
                        saveCurrentTimeAsDownloadTimestamp("MANIFEST_DOWNLOAD_TIME_KEY")

                        // Any failed device download reports a network error for the whole
                        // whitelist, even though the disk update and timestamp above have already
                        // been applied.
                        if (downloadError) Either.Left(AppException.NetworkConnectionException) else Either.Right(true)
                    }
                } ?: run {
                    Either.Left(AppException.ServerResponseException)
                }
            }
        )

    /**
     * Unlike categories and whitelist, this list is fetched from the common path with no
     * environment endpoint.
     */
    private suspend fun downloadCustomEqList(): Either<AppException, Boolean> {
        return callApi(
            razerCloudService.getCustomEqualizerList(
                configFilePath = commonPath
            )
        ).fold(
            { _ ->
                Logger.e("Failed to download custom EQ list")
                return Either.Left(AppException.NetworkConnectionException)
            },
            { jsonResponse ->
                jsonResponse.body()?.let { cloudEntity ->
                    cacheCustomEqualizerListManifest(cloudEntity)
                    // The timestamp is saved only after a body was cached, so a null body leaves
                    // the last download time unchanged.
                    saveCurrentTimeAsDownloadTimestamp("CUSTOM_EQ_DOWNLOAD_TIME_KEY")
                    return Either.Right(true)
                } ?: run {
                    Logger.w("Custom EQ manifest body is null")
                    return Either.Left(AppException.ServerResponseException)
                }
            }
        )
    }

}
