package com.daltanor.data.datasource

import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.domain.model.NetworkState
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.data.datasource.cloud.FirmwareManifestService
import com.daltanor.data.datasource.cloud.LaylaManifestService
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudWhiteListDiskCache
import com.daltanor.domain.repository.disk.CustomEqualizerListDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import com.daltanor.domain.repository.memory.UnixTimeMemCache
import unnamed.Logger

class DataRepositoryImpl(private val networkStateRepository: NetworkStateRepository,
                         private val laylaManifestService: LaylaManifestService,
                         private val firmwareManifestService: FirmwareManifestService,
                         private val laylaManifestMemCache: LaylaManifestMemCache,
                         private val customEqualizerListDiskCache: CustomEqualizerListDiskCache,
                         private val unixTimeMemCache: UnixTimeMemCache,
                         private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
                         private val cloudWhiteListDiskCache: CloudWhiteListDiskCache,
                         private val appEnvironmentName: String,
                         private val appEnvironmentPath: String) : DataRepository {

    /**
     * Download and Cache Cloud Backend White List.
     */
    override suspend fun downloadAndCacheCloudWhitelist(): Either<AppException, Boolean> {
        // Each download uses its own time key, so the whitelist, custom EQ list and Unix time are
        // tracked separately.
        return handleDataDownload("MANIFEST_DOWNLOAD_TIME_KEY",
            check = { cloudWhiteListDiskCache.cache != null && checkAllDevicesCached() },
            download = { downloadCloudWhiteListFile() })
    }

    /**
     * Download and Cache Custom Equalizer List.
     */
    override suspend fun downloadAndCacheCustomEqualizerList(): Either<AppException, Boolean> {
        return handleDataDownload("CUSTOM_EQ_DOWNLOAD_TIME_KEY",
            check = { customEqualizerListDiskCache.cache != null },
            download = { downloadCustomEqList() })
    }

    /**
     * Get Firmware Manifest of the given Device.
     */
    override suspend fun downloadAndCacheFirmwareManifest(cloudDevice: CloudDevice): Either<AppException, Boolean> {
        val networkState = networkStateRepository.getNetworkState()
        if (networkState != NetworkState.Enabled) {
            // When offline, success depends only on whether a manifest for this deviceKey is
            // already on disk. A stale cached copy still counts as Right(true).
            return if (firmwareManifestDiskCache[cloudDevice.deviceKey] == null) {
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Logger.d("Firmware Manifest is available in Local cache")
                Either.Right(true)
            }
        }
        if (cloudDevice.firmware.firmwareUpdateManifestUrl.isNotEmpty()) {
            val firmwareManifestApiCall =
                firmwareManifestService.get(cloudDevice.firmware.firmwareUpdateManifestUrl)
            val firmwareManifestEither = callApi(firmwareManifestApiCall)
            when (firmwareManifestEither) {
                is Either.Right -> {
                    val firmwareManifest = firmwareManifestEither.b.response
                    // A transport-level success can still carry a null body. That is reported as
                    // ServerResponseException and the existing cache entry is left untouched.
                    return when (firmwareManifest) {
                        null -> {
                            Either.Left(AppException.ServerResponseException)
                        }
                        else -> {
                            cacheFirmwareManifest(cloudDevice, firmwareManifest)
                            Either.Right(true)
                        }
                    }
                }
                is Either.Left -> return firmwareManifestEither
            }
        }
        // Reached only when the device has no firmware update manifest URL, so online with nothing
        // to fetch is reported as NetworkConnectionException, the same error as being offline with
        // no cached copy.
        return Either.Left(AppException.NetworkConnectionException)
    }

    /**
     * Get Layla Manifest
     */
    override suspend fun downloadAndCacheLaylaManifest(): Either<AppException, Boolean> {
        val networkState = networkStateRepository.getNetworkState()
        if (networkState != NetworkState.Enabled) {
            // Offline success depends only on the in-memory cache, which is not on disk, so it
            // holds only what was cached while the object holding it was alive.
            return if (laylaManifestMemCache.cache == null) {
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Either.Right(true)
            }
        }
        // The environment name and path given to the constructor pick which Layla manifest is
        // fetched.
        val laylaManifestApiCall = laylaManifestService.get(appEnvironmentName, appEnvironmentPath)
        val laylaManifestEither = callApi(laylaManifestApiCall)
        when (laylaManifestEither) {
            is Either.Right -> {
                val laylaManifest = laylaManifestEither.b.response
                return when (laylaManifest) {
                    null -> {
                        Either.Left(AppException.ServerResponseException)
                    }
                    else -> {
                        cacheLaylaManifest(laylaManifest)
                        Either.Right(true)
                    }
                }
            }
            is Either.Left -> return laylaManifestEither
        }
    }

    override suspend fun downloadAndCacheUnixTime(): Either<AppException, Boolean> {
        // isForced is set only here, so the Unix time goes through the download path where the
        // other lists may be satisfied by their check.
        return handleDataDownload(
            "UNIX_TIME_DOWNLOAD_TIME_KEY",
            isForced = true,
            check = { unixTimeMemCache.cache != null },
            download = { downloadUnixTime() })
    }
}
