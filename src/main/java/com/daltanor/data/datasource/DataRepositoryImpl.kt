/*
 * Fetches cloud manifests and device data over Retrofit and keeps them in memory, disk and
 * preference caches, reporting each outcome as an Either of AppException or Boolean. Most public
 * downloadAndCache methods pass through handleDataDownload. It checks the network state and a
 * per-resource timestamp in SharedPreferencesUtils, then calls a private download method, which
 * uses callApi for retries, maps the body and replaces the cache. Timestamps and cache ages use
 * the server time in unixTimeMemCache when it is present, and a local clock otherwise. A whitelist
 * download either starts one coroutine per device on the IO scope or, when no device is cached
 * yet, downloads a single ZIP.
 */
package com.daltanor.data.datasource

import android.util.Log
import com.daltanor.android.timeapi.WorldTimeService
import com.daltanor.android.timeapi.data.UnixTimeStampEntity
import com.daltanor.audio.cloudmanifest.CustomEqualizerListEntity
import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.audio.cloudmanifest.JsonDeviceListEntity
import com.daltanor.audio.cloudmanifest.cloud.RazerCloudService
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerLabelEntity
import com.daltanor.audio.cloudmanifest.feature.equalizer.JsonV2EqualizerListEntity
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.NetworkState
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.DateHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.datasource.cloud.AppUpdateService
import com.daltanor.data.datasource.cloud.FirmwareManifestService
import com.daltanor.data.datasource.cloud.LaylaManifestService
import com.daltanor.data.datasource.cloud.V2EqualizerManifestService
import com.daltanor.data.entity.json.appupdate.JsonAppUpdateEntity
import com.daltanor.data.entity.json.firmwaremanifest.JsonFirmwareManifestEntity
import com.daltanor.data.entity.json.laylamanifest.JsonLaylaManifestEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceListEntity
import com.daltanor.data.mapper.JsonAppUpdateMapper
import com.daltanor.data.mapper.JsonCategoryListMapper
import com.daltanor.data.mapper.JsonCloudUnsupportedDeviceListMapper
import com.daltanor.data.mapper.JsonCloudWhiteListMapper
import com.daltanor.data.mapper.JsonDeviceMapper
import com.daltanor.data.mapper.JsonV2EqLabelMapper
import com.daltanor.data.mapper.JsonV2EqualizerListMapper
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.domain.model.AppUpdateManifest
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
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import kotlin.jvm.Volatile
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import timber.log.Timber
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import retrofit2.Call
import retrofit2.Response

private const val DEVICE_CACHE_CHECK_BATCH_SIZE = 5

/**
 * Timeout wrapper for device download operations
 */
private suspend fun DataRepositoryImpl.downloadDeviceWithTimeout(
    deviceListEntity: JsonDeviceListEntity,
    adjustedTimeoutSeconds: Long
): Either<AppException, Boolean> {
    // The timeout covers the whole download, including callApi's retries and backoff delays, so
    // waiting between attempts uses up part of the budget. On expiry withTimeoutOrNull yields
    // null, and the elvis branch reports the device as a network failure instead of throwing.
    return withTimeoutOrNull(adjustedTimeoutSeconds.toDuration(DurationUnit.SECONDS)) {
        downloadAndCacheDevice(deviceListEntity)
    } ?: run {
        Timber.w("Device download timeout for ${deviceListEntity.deviceKey} after ${adjustedTimeoutSeconds}s")
        Either.Left(AppException.NetworkConnectionException)
    }
}

/**
 * Wraps API calls with a network check and bounded retries, turning every failure into an
 * AppException inside Either.Left.
 *
 * Each download records its own timestamp key, so each resource keeps its own download time.
 */
@Suppress("TooManyFunctions")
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
    internal val jsonDeviceMapper: JsonDeviceMapper,
    private val jsonCategoryListMapper: JsonCategoryListMapper,
    private val jsonAppUpdateMapper: JsonAppUpdateMapper,
    private val jsonV2EqualizerListMapper: JsonV2EqualizerListMapper,
    private val jsonV2EqualizerLabelMapper: JsonV2EqLabelMapper,
    private val maxRetries: Int,
    internal val currentAppVersion: Int,
    private val appUpdateManifestMemCache: AppUpdateManifestMemCache,
    private val laylaManifestMemCache: LaylaManifestMemCache,
    private val customEqualizerListDiskCache: CustomEqualizerListDiskCache,
    private val unixTimeMemCache: UnixTimeMemCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val cloudWhiteListDiskCache: CloudWhiteListDiskCache,
    private val cloudUnsupportedDeviceListDiskCache: CloudUnsupportedDeviceListDiskCache,
    internal val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val cloudDeviceCategoryDiskCache: CloudDeviceCategoryDiskCache,
    private val cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    private val cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val dateHelper: com.daltanor.common.utils.DateHelper,
    private val coroutineScopes: CoroutineScopes,
    internal val json: Json,
    private val regionalUrlProvider: RegionalUrlProvider,
    private val appEnvironmentName: String,
    private val appEnvironmentPath: String,
    private val commonPath: String,
) : DataRepository {

    // Memoized result of getCompatibleDeviceKeys, shared by calls to checkAllDevicesCached and
    // null until first computed. Volatile makes each write visible to coroutines on other threads,
    // but this field and whitelistCacheTimestamp are written in two separate steps.
    @Volatile
    private var cachedCompatibleDeviceKeys: List<String>? = null

    // Wall-clock millis when cachedCompatibleDeviceKeys was last computed, and -1 before that. It
    // is compared with CACHE_VALIDITY_MS, so the list is reused for five minutes.
    @Volatile
    private var whitelistCacheTimestamp: Long = -1L

    private suspend fun cacheAppUpdateManifest(jsonAppUpdateEntity: JsonAppUpdateEntity) {
        Timber.d("Replacing app update manifest cache")
        // Evicting and then setting turns this into a replace of whatever manifest was held
        // before.
        appUpdateManifestMemCache.evictCache()
        appUpdateManifestMemCache.setCache(jsonAppUpdateEntity)
    }

    internal suspend fun cacheCloudWhiteList(jsonCloudWhiteListEntity: JsonCloudWhiteListEntity) {
        Timber.d("Replacing whitelist cache")
        // The JSON whitelist is mapped to its Realm form before anything is evicted, so a mapper
        // exception leaves the previous whitelist cached.
        val realmEntity = jsonCloudWhiteListMapper.mapFromEntity(jsonCloudWhiteListEntity)
        cloudWhiteListDiskCache.evictCache()
        cloudWhiteListDiskCache.setCache(realmEntity)
    }

    private suspend fun cacheCustomEqualizerListManifest(customEqualizerListEntity: CustomEqualizerListEntity) {
        Timber.d("Replacing custom equalizer list manifest cache")
        customEqualizerListDiskCache.evictCache()
        customEqualizerListDiskCache.setCache(customEqualizerListEntity)
    }

    private suspend fun cacheFirmwareManifest(cloudDevice: CloudDevice, jsonFirmwareManifestEntity: JsonFirmwareManifestEntity) {
        Timber.d("Replacing firmware manifest cache for ${cloudDevice.deviceKey}")
        val deviceKey: String = cloudDevice.deviceKey
        // Entries are keyed by deviceKey. Removing first replaces any earlier manifest for the
        // same device and leaves other devices alone.
        firmwareManifestDiskCache.remove(deviceKey)
        firmwareManifestDiskCache.add(deviceKey, jsonFirmwareManifestEntity)
    }

    private suspend fun cacheLaylaManifest(jsonLaylaManifestEntity: JsonLaylaManifestEntity) {
        Timber.d("Replacing layla manifest cache")
        laylaManifestMemCache.evictCache()
        laylaManifestMemCache.setCache(jsonLaylaManifestEntity)
    }

    private suspend fun cacheUnixTime(unixTimeStampEntity: UnixTimeStampEntity) {
        Timber.d("Replacing unix time cache")
        // A null unixtime field gives a null UnixTime. The cache is then evicted and left empty,
        // so getServerUnixTime returns null and timestamp code falls back to dateHelper.gmtTime or
        // Instant.now.
        val unixTime: UnixTime? = unixTimeStampEntity.unixtime?.let(::UnixTime)
        unixTimeMemCache.evictCache()
        unixTime?.let { unixTimeMemCache.setCache(it) }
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


    // Runs a Retrofit call on the IO scope's context with up to maxRetries attempts and maps every
    // outcome to an Either. Retryable HTTP codes, DNS failures (direct or as a cause), socket
    // timeouts and other IOExceptions are retried. Other HTTP errors and other exceptions fail at
    // once with ServerResponseException. Example with maxRetries 3 and a 503 every time: it waits
    // 1000 ms, then 2000 ms, the third failure does not wait, and the result is
    // ServerResponseException. With maxRetries 0 the loop never runs and the same error is
    // returned.
    private suspend fun <T> callApi(call: Call<T>): Either<AppException, Response<T>> {
        return withContext(coroutineScopes.io.coroutineContext) {
            // Only the Disabled state short-circuits here. Any other state still attempts the
            // call.
            if (networkStateRepository.getNetworkState() == NetworkState.Disabled) {
                Timber.d("Network state is disabled, skipping API call")
                return@withContext Either.Left(AppException.NetworkConnectionException)
            }

            // Kept only so the final log line can name the last cause once the attempts run out.
            var lastException: Exception? = null
            for (attempt in 0 until maxRetries) {
                try {
                    // clone() is needed because a Retrofit Call can be executed only once, so each
                    // attempt gets a fresh copy of the same request.
                    val response = call.clone().execute()

                    // isSuccessful covers codes 200 to 299, and anything else is treated as an
                    // HTTP failure.
                    if (!response.raw().isSuccessful) {
                        val code = response.raw().code
                        val errorMessage = "API call failed with HTTP $code on attempt ${attempt + 1}/$maxRetries"
                        Timber.w(errorMessage)
                        
                        if (RETRYABLE_CODES.contains(code)) {
                            // There is no delay after the last attempt because no try follows it.
                            // continue then ends the loop and falls through to the final
                            // ServerResponseException.
                            if (attempt < maxRetries - 1) {
                                val delayMillis = calculateBackoffDelay(attempt)
                                Timber.d("Retrying after ${delayMillis}ms due to server error")
                                delay(delayMillis)
                            }
                            continue
                        } else {
                            Timber.w("Non-retryable HTTP error $code, failing immediately")
                            return@withContext Either.Left(AppException.ServerResponseException)
                        }
                    }

                    if (attempt > 0) {
                        Timber.i("API call succeeded on attempt ${attempt + 1}/$maxRetries")
                    }
                    // The Right carries the whole Response, and its body can still be null, so
                    // each caller checks body() itself.
                    return@withContext Either.Right(response)
                } catch (e: java.net.UnknownHostException) {
                    // SocketTimeoutException and UnknownHostException are IOException subclasses,
                    // so they are caught before the general IOException branch below.
                    lastException = e
                    Timber.e(e, "DNS resolution failed on attempt ${attempt + 1}/$maxRetries: ${e.message}")
                    if (attempt < maxRetries - 1) {
                        // DNS failures wait twice as long: attempt 0 waits 2000 ms and attempt 1
                        // waits 4000 ms, while attempt 4 or later hits the 5000 ms cap before
                        // doubling and waits 10000 ms. Running out of attempts returns
                        // NetworkConnectionException, not ServerResponseException.
                        val delayMillis = calculateBackoffDelay(attempt) * 2 // Longer delay for DNS issues
                        Timber.d("Retrying DNS resolution after ${delayMillis}ms")
                        delay(delayMillis)
                    } else {
                        Timber.e("DNS resolution failed after $maxRetries attempts")
                        return@withContext Either.Left(AppException.NetworkConnectionException)
                    }
                } catch (e: java.net.SocketTimeoutException) {
                    // A timeout on the last attempt breaks out of the loop and ends with
                    // ServerResponseException, not NetworkConnectionException.
                    lastException = e
                    Timber.e(e, "Socket timeout on attempt ${attempt + 1}/$maxRetries")
                    if (attempt < maxRetries - 1) {
                        val delayMillis = calculateBackoffDelay(attempt)
                        Timber.d("Retrying after ${delayMillis}ms due to timeout")
                        delay(delayMillis)
                    } else {
                        break
                    }
                } catch (e: IOException) {
                    lastException = e
                    Timber.e(e, "IOException on attempt ${attempt + 1}/$maxRetries: ${e.message}")
                    
                    // Check for nested DNS issues
                    if (e.cause is java.net.UnknownHostException) {
                        // A DNS failure wrapped in another IOException follows the same doubled
                        // delay and final NetworkConnectionException as a direct one.
                        Timber.e("DNS resolution failed in nested exception: ${e.cause?.message}")
                        if (attempt < maxRetries - 1) {
                            val delayMillis = calculateBackoffDelay(attempt) * 2
                            delay(delayMillis)
                        } else {
                            return@withContext Either.Left(AppException.NetworkConnectionException)
                        }
                    } else {
                        if (attempt < maxRetries - 1) {
                            val delayMillis = calculateBackoffDelay(attempt)
                            delay(delayMillis)
                        } else {
                            break
                        }
                    }
                } catch (e: Exception) {
                    // Only a wrapped UnknownHostException is retried in this branch. Any other
                    // unexpected exception ends the call at once with ServerResponseException.
                    lastException = e
                    Timber.e(e, "Unexpected exception on attempt ${attempt + 1}/$maxRetries: ${e.javaClass.simpleName}")
                    
                    // Handle specific network exceptions
                    when (e.cause) {
                        is java.net.UnknownHostException -> {
                            if (attempt < maxRetries - 1) {
                                val delayMillis = calculateBackoffDelay(attempt) * 2
                                delay(delayMillis)
                            } else {
                                return@withContext Either.Left(AppException.NetworkConnectionException)
                            }
                        }
                        else -> {
                            return@withContext Either.Left(AppException.ServerResponseException)
                        }
                    }
                }
            }

            // Reached when retryable HTTP codes, socket timeouts or plain IOExceptions use up
            // every attempt, or when maxRetries is 0.
            Timber.e("API call failed after $maxRetries attempts. Last exception: ${lastException?.message}")
            Either.Left(AppException.ServerResponseException)
        }
    }

    // Reports whether every device the cached whitelist allows for this app version is in the
    // device cache. No whitelist gives false and an empty compatible list gives true. Any
    // exception also gives false, so callers treat the cache as incomplete.
    private suspend fun checkAllDevicesCached(): Boolean {
        try {
            val cachedWhiteListData: RealmCloudWhiteListEntity =
                cloudWhiteListDiskCache.getCache() ?: return false

            val now = System.currentTimeMillis()
            // The memoized keys are reused while they are younger than CACHE_VALIDITY_MS;
            // otherwise they are recomputed and stamped with now. Example: computed at t=0, a call
            // at t=240000 ms reuses them and one at t=300000 ms recomputes.
            val cachedKeys = cachedCompatibleDeviceKeys?.takeIf {
                now - whitelistCacheTimestamp < CACHE_VALIDITY_MS
            } ?: getCompatibleDeviceKeys(cachedWhiteListData).also {
                cachedCompatibleDeviceKeys = it
                whitelistCacheTimestamp = now
            }

            if (cachedKeys.isEmpty()) return true

            // The per-key lookups in areAllDevicesCached run on the IO context.
            return withContext(coroutineScopes.io.coroutineContext) {
                areAllDevicesCached(cachedKeys, this@DataRepositoryImpl)
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to check cached devices")
            return false
        }
    }

    // Evicts cached devices whose keys are in the stored whitelist but absent from the new device
    // list. Example: stored A and B with new list A evicts B. A null new list selects nothing,
    // because none on null yields null and null == true is false. Stored entries with a null
    // deviceKey are dropped by mapNotNull and never evicted.
    internal fun clearDeprecatedDevices(
        newJsonDeviceListEntity: List<JsonDeviceListEntity>?,
        whiteListEntity: RealmCloudWhiteListEntity
    ) {
        val deprecatedDevices: List<RealmDeviceListEntity> = whiteListEntity
            .realmDeviceListEntity.orEmpty().filter { existingDevice ->
                newJsonDeviceListEntity?.none { newDevice ->
                    newDevice.deviceKey == existingDevice.deviceKey
                } == true
            }

        deprecatedDevices.mapNotNull { it.deviceKey }.forEach {
            cloudDeviceDiskCache.evict(it)
            Timber.d("Evicted deprecated device: $it")
        }
    }

    // Fetches one device by its whitelist key, maps it with jsonDeviceMapper and writes it to
    // cloudDeviceDiskCache. A missing key, a failed call, a null body or a mapper exception each
    // return a Left, and the cache is written only on full success.
    internal suspend fun downloadAndCacheDevice(
        deviceListEntity: JsonDeviceListEntity
    ): Either<AppException, Boolean> {
        val deviceKey = deviceListEntity.deviceKey
        if (deviceKey.isNullOrEmpty()) {
            Timber.e("Device key is null or empty for device entity")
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
                Timber.e("Error downloading device $deviceKey: ${response.a}")
                return response
            }

            is Either.Right -> {
                val responseBody = response.b.body()
                if (responseBody == null) {
                    Timber.e("Device response body is null for $deviceKey")
                    return Either.Left(AppException.ServerResponseException)
                }

                try {
                    val realmDeviceEntity =
                        jsonDeviceMapper.mapFromEntity(responseBody)
                    // lastUpdated comes from the whitelist entry, not the device body.
                    // isDeviceCachedAndUpToDate therefore compares two whitelist values and skips
                    // this device until that value changes.
                    realmDeviceEntity.lastUpdated = deviceListEntity.lastUpdated

                    Timber.d("Successfully downloaded and caching device $deviceKey")
                    cloudDeviceDiskCache.setCache(realmDeviceEntity)
                    return Either.Right(true)
                } catch (e: Exception) {
                    Timber.e(e, "Error processing device data for $deviceKey")
                    return Either.Left(AppException.ServerResponseException)
                }
            }
        }
    }

    // Downloads every device in one ZIP, parses it, then caches the whitelist and the manifest
    // timestamp. Any callApi failure becomes NetworkConnectionException. A null body, zero cached
    // devices or any thrown exception becomes ServerResponseException.
    private suspend fun downloadAndExtractDevicesZip(
        whiteList: JsonCloudWhiteListEntity
    ): Either<AppException, Boolean> {
        return withContext(coroutineScopes.io.coroutineContext) {
            try {
                Timber.d("Downloading devices ZIP file from environment: $appEnvironmentName")

                val response = callApi(
                    razerCloudService.downloadDevicesZip(
                        appEnvironmentName,
                        appEnvironmentPath
                    )
                )

                when (response) {
                    is Either.Left -> {
                        Timber.e("Failed to download devices ZIP file")
                        return@withContext Either.Left(
                            AppException.NetworkConnectionException
                        )
                    }

                    is Either.Right -> {
                        val responseBody = response.b.body()
                        if (responseBody == null) {
                            Timber.e("ZIP response body is null")
                            return@withContext Either.Left(AppException.ServerResponseException)
                        }

                        // Create a temporary file to store the ZIP
                        val tempZipFile = File.createTempFile("devices", ".zip")
                        // deleteOnExit adds a second cleanup at JVM exit in case the delete in the
                        // finally block below does not happen.
                        tempZipFile.deleteOnExit()

                        try {
                            // Save the ZIP file to disk
                            FileOutputStream(tempZipFile).use { fos ->
                                responseBody.source().inputStream().use { inputStream ->
                                    inputStream.copyTo(fos)
                                }
                            }

                            Timber.d("ZIP file downloaded successfully, size: ${tempZipFile.length()} bytes")

                            // Extract and parse the ZIP
                            val parseSuccess = extractAndParseDevices(
                                tempZipFile,
                                whiteList
                            )

                            // The whitelist and timestamp are written only when at least one
                            // device was cached. A parse that caches nothing leaves the previous
                            // whitelist and timestamp in place.
                            if (parseSuccess > 0) {
                                Timber.d("Successfully parsed and cached $parseSuccess devices from ZIP")

                                // Cache the whitelist after the devices were cached
                                cacheCloudWhiteList(whiteList)

                                // Save download timestamp
                                saveCurrentTimeAsDownloadTimestamp(
                                    "MANIFEST_DOWNLOAD_TIME_KEY"
                                )

                                Either.Right(true)
                            } else {
                                Timber.e("No devices were parsed from ZIP")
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
                Timber.e(e, "Exception while downloading and extracting devices ZIP")
                Either.Left(AppException.ServerResponseException)
            }
        }
    }

    // fold turns any callApi error into NetworkConnectionException. The timestamp is saved only
    // after the manifest has been cached.
    private suspend fun downloadAppUpdateManifestFile(): Either<AppException, Boolean> =
        callApi(appUpdateService.get()).fold(
            { _ ->
                Timber.e("Error downloading app update manifest")
                Either.Left(AppException.NetworkConnectionException)
            },
            { jsonResponse ->
                jsonResponse.body()?.let { cloudEntity ->
                    // Cache the fetched manifest data
                    cacheAppUpdateManifest(cloudEntity)
                    saveCurrentTimeAsDownloadTimestamp("APP_UPDATE_MANIFEST_DOWNLOAD_TIME_KEY")
                    Either.Right(true)
                } ?: run {
                    Timber.e("App update manifest body is null")
                    Either.Left(AppException.ServerResponseException)
                }
            }
        )

    // The lambdas passed to fold use return to leave downloadCategories itself, which Kotlin
    // allows only because fold is inline. The final return is reached only when an exception is
    // caught.
    private suspend fun downloadCategories(): Either<AppException, Boolean> {
        try {
            callApi(
                razerCloudService.getCloudDeviceCategories(
                    environment = appEnvironmentName,
                    environmentPath = appEnvironmentPath
                )
            ).fold(
                { _ ->
                    Timber.e("Error downloading cloud device categories")
                    return Either.Left(AppException.NetworkConnectionException)
                },
                { jsonResponse ->
                    jsonResponse.body()?.let { cloudEntity ->
                        Timber.d("Replacing cloud device categories cache")
                        // Mapping happens before eviction, so a mapper exception, caught below,
                        // leaves the old categories cached.
                        val data = jsonCategoryListMapper.mapFromEntity(cloudEntity)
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
            Timber.e(e)
        }
        return Either.Left(AppException.ServerResponseException)
    }

    // With an empty device cache the whole set comes from the ZIP. Otherwise only compatible
    // devices that are missing or have a changed lastUpdated are fetched. runDiskOperations runs
    // alongside them and receives the previously cached whitelist and the new one. A null body
    // returns ServerResponseException.
    private suspend fun downloadCloudWhiteListFile(): Either<AppException, Boolean> =
        callApi(
            razerCloudService.getWhiteList(
                environment = appEnvironmentName,
                environmentPath = appEnvironmentPath
            )
        ).fold(
            { _ ->
                Timber.e("Error downloading whitelist")
                Either.Left(AppException.NetworkConnectionException)
            },
            { jsonResponse ->
                jsonResponse.body()?.let { cloudEntity ->

                    val deviceCache = cloudDeviceDiskCache.deviceEntityList
                    if (deviceCache.isEmpty()) {
                        Timber.d("Device cache is empty, downloading all devices from ZIP")
                        downloadAndExtractDevicesZip(cloudEntity)
                    } else {
                        // Read before any disk work starts, so runDiskOperations gets the
                        // whitelist as it was before this download.
                        val cacheDeviceList = cloudWhiteListDiskCache.getCache()
                        // The async downloads start as soon as processDeviceList creates them,
                        // before any await below.
                        val deferredList = processDeviceList(cloudEntity)

                        val diskJob = coroutineScopes.io.launch {
                            runDiskOperations(this@DataRepositoryImpl, cacheDeviceList, cloudEntity)
                        }

                        // Each Either becomes a Boolean deferred so handleDeviceDownloadResults
                        // can wait under one overall timeout. true means at least one device
                        // failed or the wait timed out.
                        val downloadError = handleDeviceDownloadResults(
                            deferredList.map { deferred -> coroutineScopes.io.async { deferred.await() is Either.Right } }
                        )
                        // join makes runDiskOperations finish before the timestamp is written.
                        diskJob.join()
                        // The timestamp is recorded whether or not device downloads failed. Within
                        // the next 30 minutes, handleDataDownload relies on checkAllDevicesCached
                        // to notice missing devices and download again.
                        saveCurrentTimeAsDownloadTimestamp("MANIFEST_DOWNLOAD_TIME_KEY")

                        if (downloadError) Either.Left(AppException.NetworkConnectionException) else Either.Right(true)
                    }
                } ?: run {
                    Either.Left(AppException.ServerResponseException)
                }
            }
        )

    private suspend fun downloadCustomEqList(): Either<AppException, Boolean> {
        return callApi(
            razerCloudService.getCustomEqualizerList(
                commonPath = commonPath
            )
        ).fold(
            { _ ->
                Timber.e("Failed to download custom EQ list")
                // As in downloadCategories, these returns leave the function directly through the
                // inline fold.
                return Either.Left(AppException.NetworkConnectionException)
            },
            { jsonResponse ->
                jsonResponse.body()?.let { cloudEntity ->
                    cacheCustomEqualizerListManifest(cloudEntity)
                    saveCurrentTimeAsDownloadTimestamp("CUSTOM_EQ_DOWNLOAD_TIME_KEY")
                    return Either.Right(true)
                } ?: run {
                    Timber.w("Custom EQ manifest body is null")
                    return Either.Left(AppException.ServerResponseException)
                }
            }
        )
    }

    // Always returns Right(true). When the time service errors or sends no body, the device
    // clock's epoch seconds are cached instead. The cache ends up empty only when a server body
    // arrives with a null unixtime.
    private suspend fun downloadUnixTime(): Either<AppException, Boolean> {

        var unixTimeStampEntityValue: UnixTimeStampEntity?
        when (val unixTimeStampEntity = callApi(worldTimeService.get())) {
            is Either.Left -> {
                Timber.w("Failed to get server time, using local time")
                unixTimeStampEntityValue = UnixTimeStampEntity()
                unixTimeStampEntityValue.unixtime = Instant.now().epochSecond
                cacheUnixTime(unixTimeStampEntityValue)
            }
            is Either.Right -> {
                unixTimeStampEntityValue = unixTimeStampEntity.b.body()

                if (unixTimeStampEntityValue != null) {
                    Timber.d("Server time received: $unixTimeStampEntityValue")
                    cacheUnixTime(unixTimeStampEntityValue)
                } else {
                    Timber.w("Server time response body is null, using local time")
                    // Fallback to local time when response body is null
                    unixTimeStampEntityValue = UnixTimeStampEntity().apply {
                        this.unixtime = Instant.now().epochSecond
                    }
                    cacheUnixTime(unixTimeStampEntityValue)
                }
            }
        }

        // Record server info download timestamp
        sharedPreferencesUtils.add(UNIX_TIME_DOWNLOAD_TIME_KEY, Instant.now().epochSecond)

        // Both paths reach the stamp above, so a failed server fetch still delays the next attempt
        // by MIN_DOWNLOAD_INTERVAL_MINUTES. That delay is measured on the device clock, as
        // useLocalTime requires.
        return Either.Right(true)
    }

    /**
     * Extracts compatible devices from parsed whitelist entity.
     * Keeps only devices that declare a minimum app version not above the current one.
     */
    private fun getCompatibleDeviceKeys(whitelist: RealmCloudWhiteListEntity): List<String> {
        // Devices with a null minAppVersion are left out, and so are entries without a deviceKey.
        // Example with currentAppVersion 120: minimums 100 and 120 are kept, while 130 and null
        // are dropped.
        return whitelist.realmDeviceListEntity?.asSequence()
            ?.filter { device ->
                val minAppVersion = device.minAppVersion
                minAppVersion != null && minAppVersion <= currentAppVersion
            }
            ?.mapNotNull { it.deviceKey }
            ?.toList() ?: emptyList()
    }

    /**
     * Extracts compatible devices from parsed whitelist entity.
     * Filters devices based on minimum app version compatibility.
     * @return the number of devices parsed from the ZIP and cached
     */
    private suspend fun extractAndParseDevices(zipFile: File, whiteList: JsonCloudWhiteListEntity): Int {
        // Create lists for devices and styling configurations
        val realmDeviceListEntities = mutableListOf<RealmDeviceListEntity>()
        val styleConfigs = mutableListOf<String>()
        // Filled by the five-argument extractAndParseDevices overload below, and its size is the
        // return value. Zero makes downloadAndExtractDevicesZip fail without caching the
        // whitelist.
        val devicesToCache = mutableListOf<RealmDeviceEntity>()

        // Run the extraction on the IO dispatcher
        withContext(coroutineScopes.io.coroutineContext) {
            // Parses the ZIP's device files and caches those the whitelist lets this app version use.
            extractAndParseDevices(zipFile, mutableListOf(), devicesToCache, this@DataRepositoryImpl, whiteList)

            if (whiteList.jsonDeviceListEntity != null) {
                // Filter devices based on app version compatibility during extraction
                val compatibleRealmDevices = whiteList.jsonDeviceListEntity!!
                    .asSequence()
                    .filter { device ->
                        // Include devices that either have no min version requirement or meet the requirement
                        device.minAppVersion == null || device.minAppVersion!! <= currentAppVersion
                    }
                    .map { device ->
                        RealmDeviceListEntity().apply {
                            deviceKey = device.deviceKey
                            product = device.product
                            productId = device.productId
                            isDocked = device.isDocked
                            relativeBatteryPath = device.relativeBatteryPath
                            batteryLevelRegistry = device.batteryLevelRegistry
                            batteryChargeRegistry = device.batteryChargeRegistry
                            knockOnSentinelRegistry = device.knockOnSentinelRegistry
                            lowBatteryThreshold = device.lowBatteryThreshold
                            support2ndMicLeftRight = device.support2ndMicLeftRight
                            supportSirenDetection = device.supportSirenDetection
                            minAppVersion = device.minAppVersion
                            maxAppVersion = device.maxAppVersion
                            lastUpdated = device.lastUpdated
                            deviceListName = device.deviceListName
                        }
                    }.toList()

                // Add the compatible devices
                realmDeviceListEntities.addAll(compatibleRealmDevices)
                Timber.d("Extracted and filtered ${realmDeviceListEntities.size} compatible devices from whitelist")
            } else {
                Timber.w("No device list found in parsed whitelist")
            }

            Timber.d("Extracted ${realmDeviceListEntities.size} devices for download as sequence")
        }

        // Return how many devices the parse cached
        return devicesToCache.size
    }

    /**
     * Downloads data unless a fresh cache exists for the given key.
     * Without network, only reports whether the disk cache is usable.
     */
    private suspend fun handleDataDownload(
        cacheKey: String,
        check: suspend () -> Boolean,
        download: suspend () -> Either<AppException, Boolean>,
        useLocalTime: Boolean = false
    ): Either<AppException, Boolean> {
        // Any state other than Enabled counts as offline here. The result then depends only on
        // check(), and nothing is downloaded.
        if (networkStateRepository.getNetworkState() != NetworkState.Enabled) {
            return if (check()) {
                Timber.d("Valid cache available offline for $cacheKey")
                Either.Right(true)
            } else {
                Timber.d("No cache available offline for $cacheKey")
                Either.Left(AppException.NetworkConnectionException)
            }
        }

        // A stored value of -1 is treated as no earlier download, so the data is fetched without
        // consulting check().
        val lastDownloadTime = sharedPreferencesUtils.getLongValue(cacheKey)
        if (lastDownloadTime == -1L) {
            Timber.d("No cache found for $cacheKey. Downloading...")
            return download()
        }

        // Server time is preferred so ages match the timestamps written by
        // saveCurrentTimeAsDownloadTimestamp. downloadAndCacheUnixTime chooses the device clock
        // instead.
        val currentTime = if (useLocalTime) {
            Instant.now().epochSecond
        } else {
            val cache = unixTimeMemCache.getCache()
            cache?.unixTime ?: Instant.now().epochSecond
        }
        // Integer division floors the age. Last 1000 and now 3000 give 2000 s, which is 33 minutes
        // and past 30, so a download follows; 1859 s gives 30 minutes, which does not. A current
        // time below the stored one gives a negative age, which never counts as expired.
        val cacheAgeSeconds = currentTime - lastDownloadTime
        val cacheAgeMinutes = cacheAgeSeconds / 60L
        Timber.d("Cache age for $cacheKey: $cacheAgeMinutes minutes")
        if (cacheAgeMinutes > MIN_DOWNLOAD_INTERVAL_MINUTES) {
            Timber.d("Cache expired for $cacheKey. Downloading...")
            return download()
        }

        // Inside the interval the timestamp alone is not trusted, and missing data still forces a
        // download.
        return if (check()) {
            Timber.d("Valid cache for $cacheKey. Avoiding download.")
            Either.Right(true)
        } else {
            Timber.d("Cache timestamp valid but data missing for $cacheKey. Downloading...")
            download()
        }
    }

    /**
     * Wait for all device download tasks to complete with dynamic timeout based on regional and device-count configuration.
     * @return true if some tasks timed out or failed, false if all completed successfully
     */
    private suspend fun handleDeviceDownloadResults(deferredList: List<Deferred<Boolean>>): Boolean {
        if (deferredList.isEmpty()) {
            return false
        }

        // Timeout scales with the number of batches (3 devices per batch)
        val batchCount = (deferredList.size + 2) / 3  // Ceiling division for batches
        val baseTimeout = 30L // Base timeout per batch in seconds
        val regionalMultiplier = regionalUrlProvider.getTimeoutMultiplier()
        // Example: 7 deferreds give (7 + 2) / 3 = 3 batches and 3 × 30 = 90 s, and a multiplier of
        // 1.5 makes the limit 135 s. toLong drops any fraction.
        val dynamicTimeout = (batchCount * baseTimeout * regionalMultiplier).toLong()

        // On timeout only this wait is cancelled, and the downloads in coroutineScopes.io keep
        // running. awaitAll rethrows if any deferred completes with an exception.
        val result = withTimeoutOrNull(dynamicTimeout.seconds) {
            deferredList.awaitAll().any { !it }
        }

        if (result == null) {
            Timber.e("Device download batch processing timed out after ${dynamicTimeout}s")
            return true
        }
        return result
    }

    /**
     * Checks if a device is already cached and up-to-date based on its lastUpdated timestamp.
     */
    private fun isDeviceCachedAndUpToDate(deviceListEntity: JsonDeviceListEntity): Boolean {
        try {
            val deviceKey = deviceListEntity.deviceKey ?: return false
            val cachedDevice = cloudDeviceDiskCache.getDevice(deviceKey) ?: return false
            val cachedLastUpdated = cachedDevice.lastUpdated
            val newLastUpdated = deviceListEntity.lastUpdated

            // A device counts as current only when it is cached, the new lastUpdated is non-null
            // and both values are equal. A null new value always leads to a re-download, and any
            // cache exception is treated as not cached.
            return newLastUpdated != null && cachedLastUpdated == newLastUpdated
        } catch (e: Exception) {
            return false
        }
    }

    // Starts one async download for each compatible device that is missing or outdated in the
    // cache, and returns the deferreds without awaiting them. Each download has its own limit of
    // 30 s times the regional multiplier, so 1.5 gives 45 s. Devices with a null minAppVersion are
    // skipped.
    private fun processDeviceList(result: JsonCloudWhiteListEntity): MutableList<Deferred<Either<AppException, Boolean>>> {
        val list = mutableListOf<Deferred<Either<AppException, Boolean>>>()

        // Get the regional timeout multiplier
        val multiplier = regionalUrlProvider.getTimeoutMultiplier()
        // Apply the multiplier to the 30-second base timeout
        val timeout = (30.0f * multiplier).toLong()

        if (multiplier > 1.0f) {
            Timber.d("Using adjusted timeout: ${timeout}s (${multiplier}x multiplier for region)")
        }

        // Only devices supported by this app version are downloaded
        result.jsonDeviceListEntity?.asSequence()
            ?.filter { it.minAppVersion?.let { minVersion -> minVersion <= currentAppVersion } ?: false }
            ?.forEach { item ->
                if (isDeviceCachedAndUpToDate(item)) {
                    return@forEach
                }
                list.add(
                    coroutineScopes.io.async(
                        block = deferredDeviceDownload(timeout, item)
                    )
                )
            }
        return list
    }

    /**
     * Process V2 EQ label response and cache the label if it changed
     */
    private suspend fun processV2EqLabelResponse(
        downloadApi: Either.Right<Response<JsonV2EqualizerLabelEntity>>,
        bleName: String
    ): Either<AppException, Boolean> {
        // A null body returns Right(false) rather than an error: the call succeeded but nothing
        // was cached.
        val cloudV2EQLabelEntity = downloadApi.b.body() ?: return Either.Right(false)

        val previousCache = cloudV2EqualizerLabelDiskCache.get(bleName)
        // The label is rewritten only when no entry exists for bleName or the server lastUpdated
        // differs. Equal values keep the cached label.
        if (previousCache == null || previousCache.lastUpdated != cloudV2EQLabelEntity.lastUpdated) {
            saveV2EqualizerLabelToCache(cloudV2EQLabelEntity, bleName)
        } else {
            Timber.d("[processV2EqLabelResponse] Equalizer V2: CACHE -> label has no changes. No need to download.")
        }

        return Either.Right(true)
    }

    /**
     * Process V2 EQ response and cache equalizer data
     */
    private suspend fun processV2EqResponse(
        downloadApi: Either.Right<Response<JsonV2EqualizerListEntity>>,
        bleName: String
    ): Either<AppException, Boolean> {
        val cloudV2EQEntity = downloadApi.b.body() ?: return Either.Right(false)

        // Same rules as processV2EqLabelResponse: no body gives Right(false), and the cache is
        // rewritten only when lastUpdated changed.
        val previousCache = cloudV2EqualizerListDiskCache.get(bleName)
        if (previousCache == null || previousCache.lastUpdated != cloudV2EQEntity.lastUpdated) {
            saveV2EqualizerToCache(cloudV2EQEntity, bleName)
        } else {
            Timber.d("[processV2EqResponse] Equalizer V2: CACHE -> product $bleName EQ has no changes. No need to download.")
        }

        return Either.Right(true)
    }

    /**
     * Helper function to save current time as download timestamp
     */
    private fun appUpdateManifestCheck(): Boolean = appUpdateManifestMemCache.getCache() != null

    // Builds the block that processDeviceList hands to async, capturing one device entry and its
    // timeout.
    private fun deferredDeviceDownload(
        timeout: Long,
        item: JsonDeviceListEntity
    ): suspend CoroutineScope.() -> Either<AppException, Boolean> = { downloadDeviceWithTimeout(item, timeout) }

    private fun saveCurrentTimeAsDownloadTimestamp(downloadKey: String) {
        // Server time is preferred so stored timestamps line up with the clock handleDataDownload
        // reads by default. dateHelper.gmtTime is used only while no server time is cached.
        val gmtTime = unixTimeMemCache.getCache()?.unixTime ?: dateHelper.gmtTime
        sharedPreferencesUtils.add(downloadKey, gmtTime)
    }

    private suspend fun saveV2EqualizerLabelToCache(
        cloudV2EQLabelEntity: JsonV2EqualizerLabelEntity,
        bleName: String
    ) {
        // deviceKey is overwritten with bleName so the label is stored under the key
        // processV2EqLabelResponse looks up. lastUpdated is copied from the JSON for the next
        // change check.
        val v2EqualizerLabel =
            jsonV2EqualizerLabelMapper.mapFromEntity(cloudV2EQLabelEntity).apply {
                lastUpdated = cloudV2EQLabelEntity.lastUpdated
                deviceKey = bleName
            }

        cloudV2EqualizerLabelDiskCache.setCache(v2EqualizerLabel)

        Timber.d("[saveV2EqualizerLabelToCache] Equalizer V2: CACHE -> label with lastUpdated of ${cloudV2EQLabelEntity.lastUpdated} has been cached.")
    }

    private suspend fun saveV2EqualizerToCache(
        cloudV2EQEntity: JsonV2EqualizerListEntity,
        bleName: String
    ) {
        // Same keying as saveV2EqualizerLabelToCache: the cached list carries bleName and the
        // server lastUpdated.
        val v2EqualizerList =
            jsonV2EqualizerListMapper.mapFromEntity(cloudV2EQEntity).apply {
                lastUpdated = cloudV2EQEntity.lastUpdated
                deviceKey = bleName
            }

        cloudV2EqualizerListDiskCache.setCache(v2EqualizerList)

        Timber.d("[saveV2EqualizerToCache] Equalizer V2: CACHE -> product $bleName with lastUpdated of ${cloudV2EQEntity.lastUpdated} has been cached!")
    }

    /**
     * Downloads the app update manifest and caches it
     */
    override suspend fun downloadAndCacheAppUpdateManifest(): Either<AppException, Boolean> {
        // If the memory cache is empty while the stored timestamp is still fresh, the failing
        // check forces a download.
        return handleDataDownload(
            cacheKey = "APP_UPDATE_MANIFEST_DOWNLOAD_TIME_KEY",
            check = { appUpdateManifestCheck() },
            download = { downloadAppUpdateManifestFile() }
        )
    }

    override suspend fun downloadAndCacheCategories(): Either<AppException, Boolean> {
        return handleDataDownload(
            cacheKey = "CATEGORIES_DOWNLOAD_TIME_KEY",
            check = {
                cloudDeviceCategoryDiskCache.getCache() != null
            },
            download = { downloadCategories() }
        )
    }

    /**
     * Download and Cache Cloud Backend White List.
     */
    override suspend fun downloadAndCacheCloudWhitelist(): Either<AppException, Boolean> {
        // The check also requires every compatible device to be cached. A fresh timestamp with
        // missing devices therefore still triggers a whitelist download.
        return handleDataDownload("MANIFEST_DOWNLOAD_TIME_KEY",
            check = { cloudWhiteListDiskCache.getCache() != null && checkAllDevicesCached() },
            download = { downloadCloudWhiteListFile() })
    }

    /**
     * Download and Cache Custom Equalizer List.
     */
    override suspend fun downloadAndCacheCustomEqualizerList(): Either<AppException, Boolean> {
        return handleDataDownload("CUSTOM_EQ_DOWNLOAD_TIME_KEY",
            check = { customEqualizerListDiskCache.getCache() != null },
            download = { downloadCustomEqList() })
    }

    /**
     * Get Firmware Manifest of the given Device.
     */
    override suspend fun downloadAndCacheFirmwareManifest(cloudDevice: CloudDevice): Either<AppException, Boolean> {
        // No timestamp throttles this method. Whenever the network is Enabled and the device has a
        // manifest URL, the manifest is fetched again.
        val networkState = networkStateRepository.getNetworkState()
        if (networkState != NetworkState.Enabled) {
            return if (firmwareManifestDiskCache[cloudDevice.deviceKey] == null) {
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Timber.d("Firmware Manifest is available in Local cache")
                Either.Right(true)
            }
        }
        if (cloudDevice.firmware.firmwareUpdateManifestUrl.isNotEmpty()) {
            val firmwareManifestApiCall =
                firmwareManifestService.get(cloudDevice.firmware.firmwareUpdateManifestUrl)
            val firmwareManifestEither = callApi(firmwareManifestApiCall)
            when (firmwareManifestEither) {
                is Either.Right -> {
                    val firmwareManifest = firmwareManifestEither.b.body()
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
        // Reached only when the manifest URL is empty, and it reports NetworkConnectionException
        // even though no call was made.
        return Either.Left(AppException.NetworkConnectionException)
    }

    /**
     * Get Layla Manifest
     */
    override suspend fun downloadAndCacheLaylaManifest(): Either<AppException, Boolean> {
        // Offline it answers from the memory cache only. Online it always refetches and records no
        // timestamp.
        val networkState = networkStateRepository.getNetworkState()
        if (networkState != NetworkState.Enabled) {
            return if (laylaManifestMemCache.getCache() == null) {
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Either.Right(true)
            }
        }
        val laylaManifestApiCall = laylaManifestService.get(appEnvironmentName, appEnvironmentPath)
        val laylaManifestEither = callApi(laylaManifestApiCall)
        when (laylaManifestEither) {
            is Either.Right -> {
                val laylaManifest = laylaManifestEither.b.body()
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
        // useLocalTime is set only here: the age of the Unix time is measured on the device clock,
        // not on the cached server time that this download refreshes.
        return handleDataDownload(
            UNIX_TIME_DOWNLOAD_TIME_KEY,
            useLocalTime = true,
            check = { unixTimeMemCache.getCache() != null },
            download = { downloadUnixTime() })
    }

    // Offline it reports whether the disk cache holds a list. Online it always refetches without a
    // timestamp, and a failed call or a null body leaves the existing cache untouched.
    override suspend fun downloadAndCacheUnsupportedDevices(): Either<AppException, Boolean> {
        if (networkStateRepository.getNetworkState() != NetworkState.Enabled) {
            return if (cloudUnsupportedDeviceListDiskCache.getCache() == null) {
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Timber.d("Unsupported devices cache is available")
                Either.Right(true)
            }
        }
        
        val call = razerCloudService.getUnsupportedDevices(
            appEnvironmentName,
            appEnvironmentPath
        )
        val result = callApi(call)

        // The elvis applies to the whole when, so a null body becomes ServerResponseException; the
        // Left branch has already returned by then.
        val responseData = when (result) {
            is Either.Left -> {
                Timber.e("Error downloading unsupported devices")
                return Either.Left(AppException.NetworkConnectionException)
            }

            is Either.Right -> result.b.body()
        } ?: return Either.Left(AppException.ServerResponseException)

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
        // Only Disabled counts as offline here, unlike handleDataDownload. With a cache present
        // the result is Right(false), meaning nothing new was fetched.
        if (networkStateRepository.getNetworkState() == NetworkState.Disabled) {
            return if (cloudV2EqualizerLabelDiskCache.getCache() == null) {
                Timber.d("[downloadAndCacheV2EqLabelManifest] Equalizer V2: CACHE -> label cache is empty. No network connection")
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Timber.d("[downloadAndCacheV2EqLabelManifest] Equalizer V2: CACHE -> No network connection")
                Either.Right(false)
            }
        }

        Timber.d("[downloadAndCacheV2EqLabelManifest] Equalizer V2: CACHE -> device $deviceKey with url $url EQ download started")

        val call = v2EqualizerManifestService.getV2EqLabel(url)
        val result = callApi(call)

        return when (result) {
            is Either.Right ->
                processV2EqLabelResponse(result, deviceKey)

            is Either.Left -> {
                Timber.d("[downloadAndCacheV2EqLabelManifest] Equalizer V2: CACHE -> label error downloading label: ${result.a.message}")
                result
            }
        }
    }

    override suspend fun downloadAndCacheV2EqManifest(
        deviceKey: String,
        url: String
    ): Either<AppException, Boolean> {
        // Same offline rule as the label variant, applied to the equalizer list cache.
        if (networkStateRepository.getNetworkState() == NetworkState.Disabled) {
            return if (cloudV2EqualizerListDiskCache.getCache() == null) {
                Timber.d("[downloadAndCacheV2EqManifest] Equalizer V2: CACHE -> cache is empty. No network connection")
                Either.Left(AppException.NetworkConnectionException)
            } else {
                Timber.d("[downloadAndCacheV2EqManifest] Equalizer V2: CACHE -> No network connection")
                Either.Right(false)
            }
        }

        Timber.d("[downloadAndCacheV2EqManifest] Equalizer V2: CACHE -> product $deviceKey with url $url EQ download started")

        val call = v2EqualizerManifestService.getV2EqList(url)
        val result = callApi(call)

        return when (result) {
            is Either.Right ->
                processV2EqResponse(result, deviceKey)

            is Either.Left -> {
                Timber.d("[downloadAndCacheV2EqManifest] Equalizer V2: CACHE -> error ${result.a.message}")
                result
            }
        }
    }

    override suspend fun getCachedAppUpdateManifest(): AppUpdateManifest? {
        val appUpdateManifest = appUpdateManifestMemCache.getCache()
        // Throws instead of returning null when nothing is cached, so callers need a successful
        // downloadAndCacheAppUpdateManifest first.
        if (appUpdateManifest == null) {
            throw IllegalStateException("App update manifest not cached")
        }
        return jsonAppUpdateMapper.mapFromEntity(appUpdateManifest)
    }

    override suspend fun getServerUnixTime(): UnixTime? {
        return unixTimeMemCache.getCache()
    }

    // True only when the network is Disabled and at least one of the whitelist, server time,
    // custom EQ, category or device caches is missing. Other network states never show the prompt
    // from this method.
    override suspend fun shouldShowInternetRequired(): Boolean {
        return try {
            val networkDisabled =
                networkStateRepository.getNetworkState() == NetworkState.Disabled
            // Computed once and used both in hasAllCaches and in the debug log.
            val allDevicesCached = checkAllDevicesCached()
            val hasAllCaches = cloudWhiteListDiskCache.getCache() != null &&
                    unixTimeMemCache.getCache() != null &&
                    customEqualizerListDiskCache.getCache() != null &&
                    cloudDeviceCategoryDiskCache.getCache() != null &&
                    allDevicesCached

            val shouldShow = networkDisabled && !hasAllCaches

            // The cache getters are called a second time only when debug logging is enabled for
            // this tag.
            if (Log.isLoggable("DataRepositoryImpl", Log.DEBUG)) {
                Timber.d("Network state: ${networkStateRepository.getNetworkState()}, Cache complete: $hasAllCaches")
                Timber.d("shouldShowInternetRequired: $shouldShow")
                if (!hasAllCaches) {
                    Timber.d("Missing caches - WhiteList: ${cloudWhiteListDiskCache.getCache() == null}, UnixTime: ${unixTimeMemCache.getCache() == null}, CustomEQ: ${customEqualizerListDiskCache.getCache() == null}, Categories: ${cloudDeviceCategoryDiskCache.getCache() == null}, AllDevices: ${!allDevicesCached}")
                }
            }

            shouldShow
        } catch (e: Exception) {
            Timber.e(e, "Exception in shouldShowInternetRequired")
            // When the check fails, the prompt is shown
            true
        }
    }

    companion object {
        // HTTP status codes that are retried with backoff
        private val RETRYABLE_CODES = listOf(429, 500, 502, 503, 504)

        /** Cache validity duration: 5 minutes */
        private const val CACHE_VALIDITY_MS = 5 * 60 * 1000L

        // SharedPreferences key for tracking last server download time
        private const val UNIX_TIME_DOWNLOAD_TIME_KEY = "UNIX_TIME_DOWNLOAD_TIME_KEY"

        // Minimum time between server downloads in minutes
        private const val MIN_DOWNLOAD_INTERVAL_MINUTES = 30L
    }
}
