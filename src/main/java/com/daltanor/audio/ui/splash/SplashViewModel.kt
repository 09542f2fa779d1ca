package com.daltanor.audio.ui.splash

import android.content.pm.PackageInfo
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.domain.model.NetworkState
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.entity.json.appupdate.JsonAppUpdateEntity
import com.daltanor.data.network.RegionalUrlProvider
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.memory.AppUpdateManifestMemCache
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import dagger.Lazy
import timber.log.Timber

/**
 * ViewModel for the Splash screen.
 *
 * Handles the initial app launch sequence including:
 * - Network connectivity verification
 * - Parallel data downloads (unix time, app update manifest, cloud whitelist,
 *   device categories, custom equalizer list)
 * - Cache validation and staleness checks
 * - Loading visibility control
 * - No-internet dialog management
 */
class SplashViewModel(
    private val dataRepository: Lazy<DataRepository>,
    private val appUpdateManifestMemCache: Lazy<AppUpdateManifestMemCache>,
    private val packageInfo: Lazy<PackageInfo>,
    private val networkStateRepository: Lazy<NetworkStateRepository>,
    private val sharedPreferencesUtils: Lazy<SharedPreferencesUtils>,
    private val regionalUrlProvider: Lazy<RegionalUrlProvider>,
) : BaseViewModel() {
    // Internal state flow for loading visibility (public access via StateFlow)
    private val _showLoading = MutableStateFlow(true)
    // Internal state flow for no-internet error visibility (public access via StateFlow)
    private val _showNoInternetError = MutableStateFlow(false)

    /**
     * This starts as the construction time, set in init. It is overwritten with the moment the
     * splash is hidden.
     */
    var hideTime: Long = 0L

    /**
     * Initializes the ViewModel by starting the loading sequence.
     */
    init {
        // The loading sequence is launched in viewModelScope, so it is cancelled if the ViewModel
        // is cleared before it finishes.
        showLoading()
        // This runs right after the launch is started, so hideTime holds the construction time
        // until hideSplashScreen overwrites it.
        hideTime = Instant.now().toEpochMilli()
    }

    /**
     * Validates app version against minimum required version.
     *
     * Compares the current installed app version with the minimum version
     * specified in the app update manifest. Logs update requirements if needed.
     *
     * @param appUpdateManifest The update manifest containing version requirements
     */
    private fun checkAppUpdateRequired(appUpdateManifest: JsonAppUpdateEntity) {
        val minAppVersion =
            try {
                // A missing or non-numeric minAndroidBuildVersion becomes 0. Any installed version
                // then passes the check.
                appUpdateManifest.minAndroidBuildVersion?.toLongOrNull() ?: 0L
            } catch (e: NumberFormatException) {
                Timber.w("Invalid minAndroidBuildVersion: ${appUpdateManifest.minAndroidBuildVersion}")
                0L
            }
        // longVersionCode is used as the installed version. The manifest value is compared against
        // it as a plain number.
        val currentAppVersion = packageInfo.get().longVersionCode

        if (Log.isLoggable("SplashViewModel", Log.DEBUG)) {
            Timber.d("minAppVersion: $minAppVersion")
            Timber.d("currentAppVersion: $currentAppVersion")
        }

        // A required update is only logged here. The launch sequence continues and the result is
        // unaffected.
        if (minAppVersion > currentAppVersion) {
            Timber.i("App Update Required: current=$currentAppVersion, required=$minAppVersion")
        }
    }

    /**
     * Downloads and caches the app update manifest from the server.
     *
     * Validates the update requirements against the cached manifest if successful.
     *
     * @return Either an exception or a boolean indicating success/failure
     */
    private suspend fun downloadAndCacheAppUpdateManifest(): Either<AppException, Boolean> {
        val result = dataRepository.get().downloadAndCacheAppUpdateManifest()

        return when (result) {
            is Either.Left -> {
                Timber.w("App Update Manifest download failed: ${result.a.message}")
                result
            }

            is Either.Right -> {
                Timber.i("App Update Manifest downloaded successfully")
                // The manifest is read back from the memory cache rather than taken from the
                // result. If the cache is empty, the version check is skipped while the download
                // still counts as a success.
                val manifest = appUpdateManifestMemCache.get().getCache()
                if (manifest != null) {
                    if (Log.isLoggable("SplashViewModel", Log.DEBUG)) {
                        Timber.d("App Update Manifest: $manifest")
                    }
                    checkAppUpdateRequired(manifest)
                }

                result
            }
        }
    }

    /**
     * Downloads and caches the device categories from the server.
     *
     * @return Either an exception or a boolean indicating success/failure
     */
    private suspend fun downloadAndCacheCategories(): Either<AppException, Boolean> {
        val result = dataRepository.get().downloadAndCacheCategories()
        when (result) {
            is Either.Left -> Timber.w("Device Categories download failed: ${result.a.message}")
            is Either.Right -> Timber.i("Device Categories downloaded successfully")
        }
        return result
    }

    /**
     * Downloads and caches the cloud whitelist from the server.
     *
     * @return Either an exception or a boolean indicating success/failure
     */
    private suspend fun downloadAndCacheCloudWhitelist(): Either<AppException, Boolean> {
        val result = dataRepository.get().downloadAndCacheCloudWhitelist()
        when (result) {
            is Either.Left -> Timber.w("Cloud Whitelist download failed: ${result.a.message}")
            is Either.Right -> Timber.i("Cloud Manifest downloaded successfully")
        }
        return result
    }

    /**
     * Downloads and caches the custom equalizer list from the server.
     *
     * @return Either an exception or a boolean indicating success/failure
     */
    private suspend fun downloadAndCacheCustomEqualizerList(): Either<AppException, Boolean> {
        val result = dataRepository.get().downloadAndCacheCustomEqualizerList()
        when (result) {
            is Either.Left -> Timber.w("Custom Equalizer List download failed: ${result.a.message}")
            is Either.Right -> Timber.i("Custom Equalizer List downloaded successfully")
        }
        return result
    }

    /**
     * Downloads and caches the unix time from the server.
     *
     * When debug logging is enabled, also logs the server epoch.
     *
     * @return Either an exception or a boolean indicating success/failure
     */
    private suspend fun downloadAndCacheUnixTime(): Either<AppException, Boolean> {
        val result = dataRepository.get().downloadAndCacheUnixTime()
        when (result) {
            is Either.Left -> Timber.w("Unix Time download failed: ${result.a.message}")
            is Either.Right -> {
                if (Log.isLoggable("SplashViewModel", Log.DEBUG)) {
                    // The server time is read back only for debug logging. It does not affect the
                    // returned result.
                    val unixTime = dataRepository.get().getServerUnixTime()
                    Timber.d("ServerEpoch: ${unixTime?.unixTime}")
                }
                Timber.i("Unix Timestamp downloaded successfully")
            }
        }
        return result
    }

    /**
     * Records the hide time and hides the loading state.
     */
    private fun hideSplashScreen() {
        // The moment the splash is hidden is recorded before the loading flag is cleared.
        hideTime = Instant.now().toEpochMilli()
        Timber.d("hideSplashScreen() called at: ${hideTime}ms")
        // Observers of showLoading see false only after hideTime has been updated.
        _showLoading.value = false
    }

    /**
     * Clears stored cache timestamps once when the stored serialization version is outdated,
     * forcing a fresh download.
     */
    private fun migrateSerializationFormatIfNeeded() {
        val preferences = sharedPreferencesUtils.get()
        val storedVersion =
            preferences.getIntValue(SERIALIZATION_MIGRATION_VERSION_KEY)
        // Any stored version below 2 clears the timestamps once. Writing the current version
        // afterwards makes later launches and retries skip this step.
        if (storedVersion < CURRENT_SERIALIZATION_VERSION) {
            Timber.i(
                "Serialization format migration: clearing cache timestamps (v$storedVersion -> v$CURRENT_SERIALIZATION_VERSION)",
            )
            preferences.remove("CACHE_SUCCESS_TIME_KEY")
            preferences.remove("MANIFEST_DOWNLOAD_TIME_KEY")
            preferences.remove("CATEGORIES_DOWNLOAD_TIME_KEY")
            preferences.remove("CUSTOM_EQ_DOWNLOAD_TIME_KEY")
            preferences.remove("UNIX_TIME_DOWNLOAD_TIME_KEY")
            // The version is written last, after every timestamp has been removed.
            preferences.add(SERIALIZATION_MIGRATION_VERSION_KEY, CURRENT_SERIALIZATION_VERSION)
        }
    }

    /**
     * Manages the loading sequence and data download orchestration.
     *
     * 1. Checks network availability
     * 2. Validates cache status and staleness
     * 3. Downloads fresh data if needed
     * 4. Hides the splash screen or shows the no-internet dialog
     *
     * The method uses a 30-minute cache validity period and a download
     * timeout of 60 seconds scaled by the regional timeout multiplier.
     */
    private fun showLoading() {
        viewModelScope.launch {
            val startTime = Instant.now().toEpochMilli()
            // The migration must run before CACHE_SUCCESS_TIME_KEY is read below. That way, a
            // cleared timestamp is seen as missing in this same launch and a fresh download is
            // forced.
            migrateSerializationFormatIfNeeded()

            val networkState = networkStateRepository.get().getNetworkState()
            val lastCacheTime = sharedPreferencesUtils.get().getLongValue("CACHE_SUCCESS_TIME_KEY")

            // Without network, neither the freshness check nor any download is attempted. The
            // decision rests only on whether a success timestamp exists.
            if (networkState == NetworkState.Disabled) {
                // A value of -1 is treated as "no successful download recorded". Any other value
                // lets the app launch offline, no matter how old the cache is.
                if (lastCacheTime != -1L) {
                    // Has cache - proceed normally
                    Timber.d("No network but, App has cache. Proceed to launch")
                    hideSplashScreen()
                } else {
                    // No cache - show no internet dialog
                    Timber.d("No network and App doesn't have cache. Show no internet")
                    delay(500)
                    showNoInternet()
                }
                return@launch
            }

            // Network available cases
            val cacheIsValid: Boolean
            // With network available, a missing timestamp always leads to a full download, even if
            // some cached data exists.
            if (lastCacheTime == -1L) {
                Timber.d("First launch: No cache found")
                cacheIsValid = false
            } else {
                val currentTime = Instant.now().toEpochMilli()
                // The cache counts as fresh for 1,800,000 ms (30 minutes) after the last fully
                // successful download, inclusive. A gap of exactly 1,800,000 ms is still valid; a
                // gap of 1,800,001 ms forces a new download.
                cacheIsValid = (currentTime - lastCacheTime) <= 1800_000 // 30 minutes
                Timber.d("Subsequent Launch: Last cache time = $lastCacheTime")
                Timber.d("Subsequent Launch: Last cache time = ${currentTime - lastCacheTime} ms")
                Timber.d("Subsequent Launch: Cache is latest=$cacheIsValid")
            }

            if (cacheIsValid) {
                // Cache valid - proceed normally
                Timber.d("Network available and App has latest cache. Proceed to launch")
                val endTime = Instant.now().toEpochMilli()
                Timber.i("Total splash loading completed: ${endTime - startTime}ms")
                hideSplashScreen()
                return@launch
            }

            // Need to download data
            Timber.d("Network available and cache is invalid. Downloading...")

            Timber.i("Splash download region info: ${regionalUrlProvider.get().getRegionDebugInfo()}")

            val downloadStartTime = Instant.now().toEpochMilli()

            val repository = dataRepository.get()
            val timeoutMultiplier = regionalUrlProvider.get().getTimeoutMultiplier()
            // The timeout is in seconds, and toLong() truncates. A multiplier of 1.5 gives 90 s,
            // and 1.25 gives 75 s. A multiplier of 0 or less would leave no time for the
            // downloads.
            val timeout = (60 * timeoutMultiplier).toLong()
            Timber.d("Splash download timeout: ${timeout}s (base=60s, multiplier=${timeoutMultiplier}x)")

            // Parallel download operations: unix time, app update manifest, cloud whitelist, categories, and custom equalizer.
            val downloadResults =
                withTimeoutOrNull(timeout.seconds) {
                    listOf(
                        async { downloadAndCacheUnixTime() },
                        async { downloadAndCacheAppUpdateManifest() },
                        async { downloadAndCacheCloudWhitelist() },
                        async { downloadAndCacheCategories() },
                        async { downloadAndCacheCustomEqualizerList() },
                    ).awaitAll()
                }

            val downloadEndTime = Instant.now().toEpochMilli()
            Timber.i("Downloads completed in ${downloadEndTime - downloadStartTime}ms")

            // A timeout is reported with the same dialog as a failed download or missing network.
            if (downloadResults == null) {
                // Timeout occurred
                Timber.e("Downloads timed out")
                showNoInternet()
                return@launch
            }

            // Success is all-or-nothing. If any one of the five downloads fails, the success
            // timestamp is not written. The next launch then treats the cache as stale and
            // downloads everything again, including parts that already succeeded.
            if (downloadResults.any { it is Either.Left }) {
                // At least one download failed - show no internet dialog
                val errors = downloadResults.filterIsInstance<Either.Left<AppException>>()
                Timber.e("Download operations failed: ${errors.map { it.a.message }}")
                showNoInternet()
                return@launch
            }

            // All downloads successful - cache the timestamp and proceed
            val cacheTime = Instant.now().toEpochMilli()
            // This timestamp is written only after all five downloads succeed within the timeout.
            // It is the single value that the offline and freshness checks read on later launches.
            sharedPreferencesUtils.get().add("CACHE_SUCCESS_TIME_KEY", cacheTime)

            Timber.i("Total splash loading completed: ${cacheTime - startTime}ms")
            hideSplashScreen()
        }
    }

    /**
     * Displays the no-internet error dialog.
     */
    private fun showNoInternet() {
        // This only ever sets the flag to true.
        _showNoInternetError.value = true
    }

    /**
     * Handles dialog action requests from the UI.
     *
     * Processes user interactions with the no-internet dialog.
     */
    fun processAction(action: SplashDialogAction) {
        when (action) {
            // Retry restarts the whole sequence, including the network check and the freshness
            // check. A cache that became valid in the meantime then hides the splash without
            // downloading.
            SplashDialogAction.Retry -> {
                _showNoInternetError.value = false
                showLoading()
            }
        }
    }

    /**
     * Exposes the loading visibility state.
     * Converts the internal MutableStateFlow to a read-only StateFlow for UI observation.
     */
    val showLoading: StateFlow<Boolean> get() = _showLoading.asStateFlow()
    /**
     * Exposes the no-internet dialog visibility state.
     * Converts the internal MutableStateFlow to a read-only StateFlow for UI observation.
     */
    val showNoInternetError: StateFlow<Boolean> get() = _showNoInternetError.asStateFlow()

    companion object {
        // Raising this value clears the stored download timestamps once on the next launch.
        private const val CURRENT_SERIALIZATION_VERSION = 2
        private const val SERIALIZATION_MIGRATION_VERSION_KEY = "serialization_migration_version"
    }
}
