package com.daltanor.data.datasource

import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.audio.cloudmanifest.JsonDeviceListEntity
import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceListEntity
import com.daltanor.data.mapper.JsonDeviceMapper
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudWhiteListDiskCache
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import unnamed.Logger

class DataRepositoryImpl(
    private val razerCloudService: RazerCloudService,
    internal val jsonDeviceMapper: JsonDeviceMapper,
    private val cloudWhiteListDiskCache: CloudWhiteListDiskCache,
    internal val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val appEnvironmentName: String,
    private val appEnvironmentPath: String
) : DataRepository {

    @Volatile
    private var cachedCompatibleDeviceKeys: List<String>? = null

    @Volatile
    private var whitelistCacheTimestamp: Long = 0L

    companion object {
        /** Cache validity duration: 5 minutes */
        private const val CACHE_VALIDITY_MS = 5 * 60 * 1000L
    }

    private suspend fun checkAllDevicesCached(): Boolean {
        try {
            val cachedWhiteListData: RealmCloudWhiteListEntity =
                cloudWhiteListDiskCache.cache ?: return false

            val now = System.currentTimeMillis()
            // The derived key list is reused for up to CACHE_VALIDITY_MS (300000 ms); a null list
            // or one older than that is rebuilt from the disk whitelist and stamped with the
            // current time.
            val cachedKeys = cachedCompatibleDeviceKeys?.takeIf {
                now - whitelistCacheTimestamp < CACHE_VALIDITY_MS
            } ?: getCompatibleDeviceKeys(cachedWhiteListData).also {
                cachedCompatibleDeviceKeys = it
                whitelistCacheTimestamp = now
            }

            // An empty key list counts as fully cached, so a whitelist with no compatible devices
            // never forces a download.
            if (cachedKeys.isEmpty()) return true

            // The per-key disk lookups run on the IO context so the caller's context is not
            // blocked.
            return withContext(coroutineScopes.io.coroutineContext) {
                checkDeviceKeysCached(cachedKeys)
            }
        } catch (e: Exception) {
            Logger.w(e, "Failed to check cached devices")
            return false
        }
    }

    internal fun clearDeprecatedDevices(
        newJsonDeviceListEntity: List<JsonDeviceListEntity>?,
        whiteListEntity: RealmCloudWhiteListEntity
    ) {
        // A stored device is deprecated only when a non-null new list exists and contains no entry
        // with the same key; a null new list evicts nothing, while an empty list evicts every
        // stored device.
        val deprecatedDevices: List<RealmDeviceListEntity> = whiteListEntity
            .realmDeviceListEntity.orEmpty().filter { existingDevice ->
                newJsonDeviceListEntity?.none { newDevice ->
                    newDevice.deviceKey == existingDevice.deviceKey
                } == true
            }

        // Devices without a key cannot be evicted by key and are skipped.
        deprecatedDevices.mapNotNull { it.deviceKey }.forEach {
            cloudDeviceDiskCache.evict(it)
            Logger.d("Evicted deprecated device: $it")
        }
    }

    internal suspend fun downloadAndCacheDevice(
        deviceListEntity: JsonDeviceListEntity
    ): Either<AppException, Boolean> {
        val deviceKey = deviceListEntity.deviceKey
        // A missing key would build a request for no device, so it is rejected as a server
        // response error before any network call.
        if (deviceKey.isNullOrEmpty()) {
            Logger.e("Device key is null or empty for device entity")
            return Either.Left(AppException.ServerResponseException)
        }

        val response = callApi(
            razerCloudService.getDevice(
                appEnvironmentName,
                appEnvironmentPath,
                deviceKey
            )
        )

        when (response) {
            is Either.Left -> {
                Logger.e("Error downloading device $deviceKey: ${response.a}")
                return response
            }

            is Either.Right -> {
                val responseBody = response.b.body()
                if (responseBody == null) {
                    Logger.e("Device response body is null for $deviceKey")
                    return Either.Left(AppException.ServerResponseException)
                }

                try {
                    val realmDeviceEntity =
                        jsonDeviceMapper.mapFromEntity(responseBody)
                    // The timestamp comes from the list entry, not the device payload, so later
                    // freshness checks compare against the whitelist's value.
                    realmDeviceEntity.lastUpdated = deviceListEntity.lastUpdated

                    Logger.d("Successfully downloaded and caching device $deviceKey")
                    // The device is cached only after mapping succeeds; a mapping failure leaves
                    // any earlier cached copy untouched.
                    cloudDeviceDiskCache.setCache(realmDeviceEntity)
                    return Either.Right(true)
                } catch (e: Exception) {
                    Logger.e(e, "Error processing device data for $deviceKey")
                    return Either.Left(AppException.ServerResponseException)
                }
            }
        }
    }

    private suspend fun downloadAndExtractDevicesZip(
        whiteList: JsonCloudWhiteListEntity
    ): Either<AppException, Boolean> {
        // The download, file writes and parsing all run on the IO context.
        return withContext(coroutineScopes.io.coroutineContext) {
            try {
                Logger.d("Downloading devices ZIP file from environment: $appEnvironmentName")

                val response = callApi(
                    razerCloudService.downloadDevicesZip(
                        appEnvironmentName,
                        appEnvironmentPath
                    )
                )

                when (response) {
                    is Either.Left -> {
                        Logger.e("Failed to download devices ZIP file")
                        // Any API failure is reported as a network connection error, whatever the
                        // underlying cause.
                        return@withContext Either.Left(
                            AppException.NetworkConnectionException
                        )
                    }

                    is Either.Right -> {
                        val responseBody = response.b.body()
                        if (responseBody == null) {
                            Logger.e("ZIP response body is null")
                            return@withContext Either.Left(AppException.ServerResponseException)
                        }

                        // Create a temporary file to store the ZIP
                        val tempZipFile = File.createTempFile("devices", ".zip")
                        // deleteOnExit is a backstop; the finally block below normally removes the
                        // file as soon as parsing ends.
                        tempZipFile.deleteOnExit()

                        try {
                            // Save the ZIP file to disk
                            FileOutputStream(tempZipFile).use { fos ->
                                responseBody.source().inputStream().use { inputStream ->
                                    inputStream.copyTo(fos)
                                }
                            }

                            Logger.d("ZIP file downloaded successfully, size: ${tempZipFile.length()} bytes")

                            // Extract and parse the ZIP
                            val parseSuccess = extractAndParseDevices(
                                tempZipFile,
                                whiteList
                            )

                            // The whitelist and download timestamp are stored only when at least
                            // one device was cached, so a whitelist is never saved that points at
                            // no stored devices.
                            if (parseSuccess > 0) {
                                Logger.d("Successfully parsed and cached $parseSuccess devices from ZIP")

                                // Cache the whitelist after the devices were cached
                                cacheCloudWhiteList(whiteList)

                                // Save download timestamp
                                saveCurrentTimeAsDownloadTimestamp(
                                    "MANIFEST_DOWNLOAD_TIME_KEY"
                                )

                                // This value becomes the result of the try block and therefore of
                                // withContext.
                                Either.Right(true)
                            } else {
                                Logger.e("No devices were parsed from ZIP")
                                Either.Left(AppException.ServerResponseException)
                            }
                        } finally {
                            // Clean up temporary file
                            if (tempZipFile.exists()) {
                                tempZipFile.delete()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from file creation, copying or parsing all map to a server response
                // error; the temporary file is still removed by the inner finally where it was
                // created.
                Logger.e(e, "Exception while downloading and extracting devices ZIP")
                Either.Left(AppException.ServerResponseException)
            }
        }
    }

}
