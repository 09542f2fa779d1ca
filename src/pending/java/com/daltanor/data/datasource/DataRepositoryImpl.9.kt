package com.daltanor.data.datasource

import android.util.Log
import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.NetworkState
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.data.datasource.cloud.V2EqualizerManifestService
import com.daltanor.data.mapper.JsonAppUpdateMapper
import com.daltanor.data.mapper.JsonCloudUnsupportedDeviceListMapper
import com.daltanor.domain.model.AppUpdateManifest
import com.daltanor.domain.model.UnixTime
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import com.daltanor.domain.repository.disk.CloudUnsupportedDeviceListDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.CloudWhiteListDiskCache
import com.daltanor.domain.repository.disk.CustomEqualizerListDiskCache
import com.daltanor.domain.repository.memory.AppUpdateManifestMemCache
import com.daltanor.domain.repository.memory.UnixTimeMemCache
import unnamed.Logger

@Suppress("TooManyFunctions")
internal class DataRepositoryImpl(
    private val networkStateRepository: NetworkStateRepository,
    private val razerCloudService: RazerCloudService,
    private val v2EqualizerManifestService: V2EqualizerManifestService,
    private val jsonCloudUnsupportedDeviceListMapper: JsonCloudUnsupportedDeviceListMapper,
    private val jsonAppUpdateMapper: JsonAppUpdateMapper,
    private val appUpdateManifestMemCache: AppUpdateManifestMemCache,
    private val customEqualizerListDiskCache: CustomEqualizerListDiskCache,
    private val unixTimeMemCache: UnixTimeMemCache,
    private val cloudWhiteListDiskCache: CloudWhiteListDiskCache,
    private val cloudUnsupportedDeviceListDiskCache: CloudUnsupportedDeviceListDiskCache,
    private val cloudDeviceCategoryDiskCache: CloudDeviceCategoryDiskCache,
    private val cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    private val cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    private val appEnvironmentName: String,
    private val appEnvironmentPath: String
) : DataRepository {

    override suspend fun downloadAndCacheUnsupportedDevices(): Either<AppException, Boolean> {
        // Every state other than Enabled counts as offline here, while the V2 equalizer methods
        // treat only Disabled as offline.
        if (networkStateRepository.getNetworkState() != NetworkState.Enabled) {
            // With no network, an existing unsupported-device cache counts as success and returns
            // true, and an empty cache is a connection failure.
            return if (cloudUnsupportedDeviceListDiskCache.getCache() == null) {
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Logger.d("Unsupported devices cache is available")
                Either.Right(true)
            }
        }
        
        val call = razerCloudService.getUnsupportedDevices(
            appEnvironmentName,
            appEnvironmentPath
        )
        val result = callApi(call)

        // A transport failure is reported as a connection error, while a successful call with a
        // null body becomes a server response error.
        val responseData = when (result) {
            is Either.Left -> {
                Logger.e("Error downloading unsupported devices")
                return Either.Left(AppException.NetworkConnectionException)
            }

            is Either.Right -> result.b.body
        } ?: return Either.Left(AppException.ServerResponseException)

        // The mapped list replaces the disk cache only after a non-null body has arrived, so a
        // failed download leaves the previous cache in place.
        cloudUnsupportedDeviceListDiskCache.setCache(
            jsonCloudUnsupportedDeviceListMapper.mapFromEntity(
                responseData
            )
        )
        return Either.Right(true)
    }

    override suspend fun downloadAndCacheV2EqLabelManifest(
        deviceKey: String,
        url: String
    ): Either<AppException, Boolean> {
        // Only Disabled skips the download; any other state still attempts the request. Offline
        // with a label cache returns Right(false), meaning nothing new was fetched but cached data
        // exists.
        if (networkStateRepository.getNetworkState() == NetworkState.Disabled) {
            return if (cloudV2EqualizerLabelDiskCache.getCache() == null) {
                Logger.d("[downloadAndCacheV2EqLabelManifest] Equalizer V2: CACHE -> label cache is empty. No network connection")
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Logger.d("[downloadAndCacheV2EqLabelManifest] Equalizer V2: CACHE -> No network connection")
                Either.Right(false)
            }
        }

        Logger.d("[downloadAndCacheV2EqLabelManifest] Equalizer V2: CACHE -> device $deviceKey with url $url EQ download started")

        val call = v2EqualizerManifestService.getV2EqLabel(url)
        val result = callApi(call)

        // A successful response is handed to processV2EqLabelResponse together with deviceKey,
        // which decides the returned value.
        return when (result) {
            is Either.Right ->
                processV2EqLabelResponse(result, deviceKey)

            is Either.Left -> {
                Logger.d("[downloadAndCacheV2EqLabelManifest] Equalizer V2: CACHE -> label error downloading label: ${result.a.message}")
                // The Left from callApi is passed back unchanged, so the caller sees the original
                // exception instead of a remapped one.
                result
            }
        }
    }

    override suspend fun downloadAndCacheV2EqManifest(
        deviceKey: String,
        url: String
    ): Either<AppException, Boolean> {
        // Same offline rule as the label manifest: Right(false) when the cache exists, a
        // connection error when it is empty.
        if (networkStateRepository.getNetworkState() == NetworkState.Disabled) {
            return if (cloudV2EqualizerListDiskCache.getCache() == null) {
                Logger.d("[downloadAndCacheV2EqManifest] Equalizer V2: CACHE -> cache is empty. No network connection")
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Logger.d("[downloadAndCacheV2EqManifest] Equalizer V2: CACHE -> No network connection")
                Either.Right(false)
            }
        }

        Logger.d("[downloadAndCacheV2EqManifest] Equalizer V2: CACHE -> product $deviceKey with url $url EQ download started")

        val call = v2EqualizerManifestService.getV2EqList(url)
        val result = callApi(call)

        // A successful response is handed to processV2EqResponse together with deviceKey, which
        // decides the returned value.
        return when (result) {
            is Either.Right ->
                processV2EqResponse(result, deviceKey)

            is Either.Left -> {
                Logger.d("[downloadAndCacheV2EqManifest] Equalizer V2: CACHE -> error ${result.a.message}")
                result
            }
        }
    }

    override suspend fun getCachedAppUpdateManifest(): AppUpdateManifest? {
        val appUpdateManifest = appUpdateManifestMemCache.getCache()
        // The declared return type is nullable, but an empty memory cache throws
        // IllegalStateException instead, so callers must make sure the manifest was cached before
        // calling.
        if (appUpdateManifest == null) {
            throw IllegalStateException("App update manifest not cached")
        }
        return jsonAppUpdateMapper.mapFromEntity(appUpdateManifest)
    }

    override suspend fun getServerUnixTime(): UnixTime? {
        return unixTimeMemCache.getCache()
    }

    override suspend fun shouldShowInternetRequired(): Boolean {
        return try {
            val networkDisabled =
                networkStateRepository.getNetworkState() == NetworkState.Disabled
            // This is evaluated before the other cache checks, so it runs even when one of those
            // caches is already missing.
            val allDevicesCached = checkAllDevicesCached()
            val hasAllCaches = cloudWhiteListDiskCache.getCache() != null &&
                    unixTimeMemCache.getCache() != null &&
                    customEqualizerListDiskCache.getCache() != null &&
                    cloudDeviceCategoryDiskCache.getCache() != null &&
                    allDevicesCached

            // The prompt appears only when the network is Disabled and at least one of the caches
            // is missing; with any cache gap but a working network the app can still download, so
            // nothing is shown.
            val shouldShow = networkDisabled && !hasAllCaches

            // The cache getters are called a second time only for this log line, and only when
            // debug logging is enabled for this tag.
            if (Log.isLoggable("DataRepositoryImpl", Log.DEBUG)) {
                Logger.d("Network state: ${networkStateRepository.getNetworkState()}, Cache complete: $hasAllCaches")
                Logger.d("shouldShowInternetRequired: $shouldShow")
                if (!hasAllCaches) {
                    Logger.d("Missing caches - WhiteList: ${cloudWhiteListDiskCache.getCache() == null}, UnixTime: ${unixTimeMemCache.getCache() == null}, CustomEQ: ${customEqualizerListDiskCache.getCache() == null}, Categories: ${cloudDeviceCategoryDiskCache.getCache() == null}, AllDevices: ${!allDevicesCached}")
                }
            }

            shouldShow
        } catch (e: Exception) {
            // Any exception raised while reading the network state or the caches ends up here, and
            // the prompt is shown rather than hidden.
            Logger.e(e, "Exception in shouldShowInternetRequired")
            // When the check fails, the prompt is shown
            true
        }
    }
}
