package com.daltanor.data.datasource

import com.daltanor.android.timeapi.WorldTimeService
import com.daltanor.android.timeapi.data.UnixTimeStampEntity
import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.audio.cloudmanifest.JsonDeviceListEntity
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.NetworkState
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmDeviceListEntity
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.memory.UnixTimeMemCache
import java.io.File
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.Logger

class DataRepositoryImpl(
    private val networkStateRepository: NetworkStateRepository,
    private val worldTimeService: WorldTimeService,
    private val currentAppVersion: Int,
    private val unixTimeMemCache: UnixTimeMemCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val coroutineScopes: CoroutineScopes,
    private val regionalUrlProvider: RegionalUrlProvider
) : DataRepository {

    companion object {
        // SharedPreferences key for tracking last server download time
        private const val UNIX_TIME_DOWNLOAD_TIME_KEY = "UNIX_TIME_DOWNLOAD_TIME_KEY"

        // Minimum time between server downloads in minutes
        private const val MIN_DOWNLOAD_INTERVAL_MINUTES = 30L
    }

    /**
     * Always returns Right(true): a failed or empty server response falls back to the device
     * clock, so the caller never sees a time download fail.
     */
    private suspend fun downloadUnixTime(): Either<AppException, Boolean> {

        var unixTimeStampEntityValue: UnixTimeStampEntity?
        when (val unixTimeStampEntity = callApi(worldTimeService.get())) {
            is Either.Left -> {
                Logger.w("Failed to get server time, using local time")
                unixTimeStampEntityValue = UnixTimeStampEntity()
                unixTimeStampEntityValue.unixtime = Instant.now().epochSecond
                cacheUnixTime(unixTimeStampEntityValue)
            }
            is Either.Right -> {
                unixTimeStampEntityValue = unixTimeStampEntity.b.body()

                if (unixTimeStampEntityValue != null) {
                    Logger.d("Server time received: $unixTimeStampEntityValue")
                    cacheUnixTime(unixTimeStampEntityValue)
                } else {
                    Logger.w("Server time response body is null, using local time")
                    // Fallback to local time when response body is null
                    unixTimeStampEntityValue = UnixTimeStampEntity().apply {
                        this.unixtime = Instant.now().epochSecond
                    }
                    cacheUnixTime(unixTimeStampEntityValue)
                }
            }
        }

        val result = Either.Right(true)
        // Record server info download timestamp
        sharedPreferencesUtils.add(UNIX_TIME_DOWNLOAD_TIME_KEY, Instant.now().epochSecond)

        return result
    }

    /**
     * Extracts compatible devices from parsed whitelist entity.
     * Keeps only devices that declare a minimum app version not above the current one.
     */
    private fun getCompatibleDeviceKeys(whitelist: RealmCloudWhiteListEntity): List<String> {
        return whitelist.realmDeviceListEntity?.asSequence()
            ?.filter { device ->
                val minAppVersion = device.minAppVersion
                // Unlike extractAndParseDevices, a device with no minAppVersion is left out here.
                minAppVersion != null && minAppVersion <= currentAppVersion
            }
            ?.map { it.deviceKey }
            ?.toList() ?: emptyList()
    }

    /**
     * Extracts compatible devices from parsed whitelist entity.
     * Filters devices based on minimum app version compatibility.
     * @return the number of extracted devices
     */
    private suspend fun extractAndParseDevices(zipFile: File, whiteList: JsonCloudWhiteListEntity): Int {
        // Create lists for devices and styling configurations
        val realmDeviceListEntities = mutableListOf<RealmDeviceListEntity>()
        val styleConfigs = mutableListOf<String>()

        // Run the extraction on the IO dispatcher
        withContext(coroutineScopes.io.coroutineContext) {

            if (whiteList.deviceList != null) {
                // Filter devices based on app version compatibility during extraction
                val compatibleRealmDevices = whiteList.deviceList!!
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
                Logger.d("Extracted and filtered ${realmDeviceListEntities.size} compatible devices from whitelist")
            } else {
                Logger.w("No device list found in parsed whitelist")
            }

            Logger.d("Extracted ${realmDeviceListEntities.size} devices for download as sequence")
        }

        // Return the count after processing is complete
        return realmDeviceListEntities.size
    }

    /**
     * Downloads data unless a fresh cache exists for the given key.
     * Without network, only reports whether the disk cache is usable.
     */
    private suspend fun handleDataDownload(
        cacheKey: String,
        diskCacheCheck: suspend () -> Boolean,
        download: suspend () -> Either<AppException, Boolean>,
        useLocalTime: Boolean = false
    ): Either<AppException, Boolean> {
        // Offline, the timestamp is ignored entirely: any usable disk cache is accepted however
        // old it is, and no download is attempted.
        if (networkStateRepository.getNetworkState() != NetworkState.Enabled) {
            return if (diskCacheCheck()) {
                Logger.d("Valid cache available offline for $cacheKey")
                Either.Right(true)
            } else {
                Logger.d("No cache available offline for $cacheKey")
                Either.Left(AppException.NetworkConnectionException)
            }
        }

        val lastDownloadTime = sharedPreferencesUtils.getLongValue(cacheKey)
        // A stored value of -1 means no download was ever recorded for this key, so the age check
        // is skipped and the download runs at once.
        if (lastDownloadTime == -1L) {
            Logger.d("No cache found for $cacheKey. Downloading...")
            return download()
        }

        // The age is measured against the cached server time when one is held, falling back to the
        // device clock; this keeps a skewed local clock from distorting the age unless
        // useLocalTime asks for it.
        val currentTime = if (useLocalTime) {
            Instant.now().epochSecond
        } else {
            val cache = unixTimeMemCache.getCache()
            cache?.unixTime ?: Instant.now().epochSecond
        }
        val cacheAgeSeconds = currentTime - lastDownloadTime
        val cacheAgeMinutes = cacheAgeSeconds / 60L
        Logger.d("Cache age for $cacheKey: $cacheAgeMinutes minutes")
        // Integer division truncates, so a gap of 30 min 59 s still counts as 30 minutes and is
        // not expired; at least 31 whole minutes must pass before a fresh download is forced.
        if (cacheAgeMinutes > MIN_DOWNLOAD_INTERVAL_MINUTES) {
            Logger.d("Cache expired for $cacheKey. Downloading...")
            return download()
        }

        // A young timestamp alone is not enough; the disk data may have been cleared since the
        // last download, so its presence is checked before skipping.
        return if (diskCacheCheck()) {
            Logger.d("Valid cache for $cacheKey. Avoiding download.")
            Either.Right(true)
        } else {
            Logger.d("Cache timestamp valid but data missing for $cacheKey. Downloading...")
            download()
        }
    }

    /**
     * Wait for all device download tasks to complete with dynamic timeout based on regional and device-count configuration.
     * @return true if some tasks were timed out, false if all completed successfully
     */
    private suspend fun handleDeviceDownloadResults(deferredList: List<Deferred<Boolean>>): Boolean {
        // With nothing to wait for there is no timeout to report.
        if (deferredList.isEmpty()) {
            return false
        }

        // Timeout scales with the number of batches (3 devices per batch)
        val batchCount = (deferredList.size + 2) / 3  // Ceiling division for batches
        val baseTimeout = 30L // Base timeout per batch in seconds
        val regionalMultiplier = regionalUrlProvider.getTimeoutMultiplier()
        // With 3 batches and a multiplier of 1.5 the wait is 3 * 30 * 1.5 = 135 s; the product is
        // truncated to whole seconds.
        val dynamicTimeout = (batchCount * baseTimeout * regionalMultiplier).toLong()

        // withTimeoutOrNull returns null only when the wait runs out, so a null result means at
        // least one task did not finish in time.
        val result = withTimeoutOrNull(dynamicTimeout.seconds) {
            // awaitAll rethrows the first task failure, so a failed download propagates from here
            // rather than being reported as a timeout.
            deferredList.awaitAll()
            false
        }

        if (result == null) {
            Logger.e("Device download batch processing timed out after ${dynamicTimeout}s")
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

            // A null lastUpdated on the incoming entry never matches, so such devices are always
            // treated as needing a refresh.
            return newLastUpdated != null && cachedLastUpdated == newLastUpdated
        } catch (e: Exception) {
            return false
        }
    }
}
