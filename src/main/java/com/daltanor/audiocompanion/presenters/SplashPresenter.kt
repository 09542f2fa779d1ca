/*
 * Drives the splash screen's startup. On first launch it needs a network before continuing.
 * launchApp then runs in a coroutine that refreshes the device manifest and checks a remote
 * force-update document, and either shows the update prompt or continues to the main landing
 * screen. The force-update JSON is fetched through the companion's shared OkHttp clients and
 * cached in default preferences, so a failed fetch falls back to the last stored copy. When no
 * update is forced, the manifest refresh either runs in the background or is retried through
 * waitForManifestSuccess, a minimum splash time is enforced, and a device-list analytics event is
 * logged after the landing screen appears.
 */
package com.daltanor.audiocompanion.presenters

import android.content.Context
import com.daltanor.di.NetworkModule
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import com.daltanor.audiocompanion.AudioApplication
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.ui.splash.SplashView
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.audiocompanion.utils.AudioSharedDeviceUtil
import com.daltanor.audiocompanion.utils.C
import com.daltanor.cloudmanifest.RazerManifest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit
import androidx.preference.PreferenceManager
import android.util.Log

/**
 * Presenter for SplashView. onInit and launchApp reach the view through view(), and several of
 * those calls assert non-null with !!, so the view must stay attached while that code runs.
 */
class SplashPresenter(view: SplashView) : AudioBasePresenter<SplashView>(view) {

    /**
     * Returns true until setFirstLaunch has stored false under "FirstLaunch" in the "AppPrefs"
     * file, so a fresh install reads the default of true.
     */
    private fun isFirstLaunch(context: Context): Boolean {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            .getBoolean("FirstLaunch", true)
    }

    private fun setFirstLaunch(context: Context, isFirstLaunch: Boolean) {
        val sharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("FirstLaunch", isFirstLaunch)
        editor.apply() // commit() can also be used, but apply() is asynchronous
    }

    /**
     * Only checks that the active network offers Wi-Fi, cellular, Ethernet or Bluetooth transport,
     * not whether it actually reaches the internet. A connected Wi-Fi network with no upstream
     * still returns true. A null active network or null capabilities gives false.
     */
    private fun isInternetAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }

    /**
     * The first-launch flag is cleared only after a network was seen, so a first launch without
     * one shows the no-internet screen again on every start until one succeeds.
     */
    override fun onInit(intent: Intent?) {
        super.onInit(intent)

        if (isFirstLaunch(view()!!.context)) {
            // This is the first launch
            if (isInternetAvailable(view()!!.context)) {
                // Internet is available, proceed with your initialization logic
                setFirstLaunch(view()!!.context, false) // Set it to false after the first launch
                launchApp()
            } else {
                // Internet is not available, do not proceed with initialization
                view()!!.gotoNoInternet(false)
            }
        } else {
            // This is not the first launch
            launchApp()
        }
    }

    /**
     * Runs in the base presenter's scope. The order is: manifest refresh, force-update check, then
     * either stop at the update prompt or continue with shared resources, manifest loading,
     * landing screen and analytics.
     */
    private fun launchApp() {
        scope.launch {
            // The result of this first manifest refresh is stored on the device manager before
            // anything else, and the same refresh may run again further down.
            RazerDeviceManager.getInstance()
                .setUpdatedFromServer(RazerManifest.getInstance().updateFromServer())

            // Reference time for the minimum splash duration enforced before the landing screen.
            var start = System.currentTimeMillis()
            val context = view()!!.context


            var updateFromMarketSuccess = false
            try {
                // The cloud.base.url setting, when set, points the request at the machine that serves the cloud.
                val baseUrl = System.getProperty(NetworkModule.CLOUD_BASE_URL_PROPERTY)?.let { it + "forceupdate/audio_app_force_update.json" } ?: if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("staging", C.isStagingDefault)) {
                    "https://mobileapp-assets-staging.app-vendor.example/forceupdate/audio_app_force_update.json"
                } else {
                    "https://mobileapp-assets.app-vendor.example/forceupdate/audio_app_force_update.json"
                }
                // A successful fetch is saved to "forceUpdateCache" with commit(), which writes
                // synchronously on this coroutine's thread. If the request throws, the stored copy
                // is parsed instead. Any parse or missing-key failure below lands in the outer
                // catch, and startup continues as if no update were forced.
                val jsonString = try {
                    String(getRequestShortTimeout(baseUrl))
                        .also {
                            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("forceUpdateCache", it).commit()
                        }
                } catch (ex: Exception) {
                    PreferenceManager.getDefaultSharedPreferences(context).getString("forceUpdateCache", "")!!
                }
                val jsonObject = JSONObject(jsonString)
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val versionCode = packageInfo.longVersionCode.toInt()

                // Example: min_android_build_version 120 against versionCode 115 shows the prompt
                // and sets the flag, which skips all the remaining startup steps. With a
                // versionCode of 120 or more, nothing happens here.
                if (jsonObject.getInt("min_android_build_version") > versionCode) {
                    println("")
                    val androidMarketUrl = jsonObject.getString("android_market_url")
                    val androidDirectDownloadUrl = jsonObject.getString("android_direct_download_url")
                    withContext(Dispatchers.Main) {
                        view()?.showForceUpdate(androidMarketUrl, androidDirectDownloadUrl)
                    }
                    updateFromMarketSuccess = true
                }


            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Reached when no update is forced and also when the force-update check failed for any
            // reason.
            if (!updateFromMarketSuccess) {

                AudioSharedDeviceUtil.checkForSharedResource(view()?.context, true)

                // Fire-and-forget on GlobalScope: this job is not cancelled with the presenter and
                // not awaited before the landing screen, and its failures are only logged.
                GlobalScope.launch(Dispatchers.Default) {
                    try {
                        AudioApplication.updateLayConfig(context)
                    } catch (e: Exception) {
                        Log.e(
                            "APP",
                            "updateLayConfig failed with exception = " + e.message + " "
                        )
                    }
                }

                var isManifestUpdateSuccess = false
                // With active earbuds the manifest refresh is not awaited, so the landing screen
                // can appear before it finishes. Without them the coroutine blocks on retries and
                // stops at the resources error screen if every attempt fails.
                if (RazerDeviceManager.getInstance().hasActiveEarbuds()) {
                    GlobalScope.launch(Dispatchers.Default) {
                        Log.e(
                            "APP",
                            "Have active device, start update manifest in separate thread"
                        )
                        RazerManifest.getInstance().updateFromServer()
                    }
                } else {
                    val isSuccess = waitForManifestSuccess {
                        RazerManifest.getInstance().updateFromServer()
                    }

                    if (!isSuccess) {
                        Log.e(
                            "APP",
                            "RazerManifest update failed show resources error screen"
                        )
                        view()?.gotoNoInternet(true)
                        // Ends only this coroutine, so the lay-config job started above keeps
                        // running.
                        return@launch
                    } else {
                        AnalyticsHelper.logAnalyticsEvent(
                            "App",
                            "ManifestDownload",
                            0,
                            "Success",
                            null
                        )
                    }
                }

                // Read before the padding delay, and its emptiness is what showMainLanding
                // receives.
                val listUnpairedDevices = RazerDeviceManager.getInstance().nonActiveDevicesPair
                // Pads the splash to a minimum length measured from start. Because
                // isManifestUpdateSuccess is still false here, the 1000 ms floor applies whenever
                // earbuds are active, otherwise 300 ms. Example: 250 ms elapsed with active
                // earbuds waits 750 ms; without them it waits 50 ms.
                if (!isManifestUpdateSuccess && RazerDeviceManager.getInstance().hasActiveEarbuds()) {
                    if ((System.currentTimeMillis() - start) < 1000) {
                        delay(1000 - (System.currentTimeMillis() - start))
                    }
                } else {
                    if ((System.currentTimeMillis() - start) < 300) {
                        delay(300 - (System.currentTimeMillis() - start))
                    }
                }

                withContext(Dispatchers.Main) {
                    view()?.showMainLanding(listUnpairedDevices.isEmpty())
                }


                // Analytics are built after the landing screen was requested, so they do not delay
                // it.
                if (RazerDeviceManager.getInstance() != null && RazerDeviceManager.getInstance().audioDevices != null) {
                    var headPhoneFound = false

                    val listAudioDevices = RazerDeviceManager.getInstance().audioDevices
                    var jsonArray = JSONArray()
                    // Example: for [earbuds A, the entry after A, headset B], A and B are logged
                    // with a count of 2. A device with neither name still adds an empty object
                    // that counts.
                    for (device in listAudioDevices) {
                        // skip the entry that follows an earbuds device
                        if (headPhoneFound) {
                            headPhoneFound = false
                            continue
                        }
                        if (device.isEarbudsProduct)
                            headPhoneFound = true
                        val audioDevicesJson = JSONObject()
                        if (!TextUtils.isEmpty(device.deviceNameFromManifest))
                            audioDevicesJson.put("product_name", device.deviceNameFromManifest)
                        if (!TextUtils.isEmpty(device.editionNameFromManifest))
                            audioDevicesJson.put("edition_name", device.editionNameFromManifest)
                        jsonArray.put(audioDevicesJson)
                    }
                    val jsonParam = JSONObject().put("device_list", jsonArray)
                    AnalyticsHelper.logAnalyticsEvent(
                        "Common",
                        "TotalPairedDevices",
                        jsonArray.length(),
                        "",
                        jsonParam
                    )
                }
            }
        }
    }

    /**
     * Runs the block up to three times and returns true on the first success, with no further
     * delay. After each failure it waits 1000, 2000, then 4000 ms, including after the last try
     * before returning false. A full failure therefore costs 7 s of waiting plus the time of the
     * three calls.
     */
    private suspend fun waitForManifestSuccess(isSuccess: suspend () -> Boolean): Boolean {
        val manifestUpdateDelays = listOf<Long>(1000, 2000, 4000)
        for (index in manifestUpdateDelays.indices) {
            val manifestUpdateStart = System.currentTimeMillis()
            val isSuccess = isSuccess()
            val manifestUpdateTaken = System.currentTimeMillis() - manifestUpdateStart
            Log.e(
                "APP",
                "RazerManifest update trial index = ${(index + 1)}, timeTaken = $manifestUpdateTaken ms"
            )
            if (isSuccess) return true
            val delayDuration = manifestUpdateDelays[index]
            delay(delayDuration)
        }
        return false
    }

    @Throws(IOException::class)
    fun getRequest(sUrl: String?): ByteArray {
        val request = Request.Builder()
        request.cacheControl(cacheControl)
        request.url(sUrl!!)
        val uberRequest = request.build()
        val responseBody = okHttpClient.newCall(uberRequest).execute().body!!
        return responseBody.bytes()
    }

    @Throws(IOException::class)
    fun getRequestShortTimeout(sUrl: String?): ByteArray {
        val request = Request.Builder()
        request.cacheControl(cacheControl)
        request.url(sUrl!!)
        val uberRequest = request.build()
        val responseBody = okHttpClientshortTimeout.newCall(uberRequest).execute().body!!
        return responseBody.bytes()
    }

    /**
     * Shared by every presenter instance, and the fields are var, so reassigning one changes all
     * later requests.
     */
    companion object {
        var cacheControl: CacheControl = CacheControl.Builder()
            .maxAge(180, TimeUnit.SECONDS)
            .build()
        var okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(3000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        var okHttpClientshortTimeout: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20000, TimeUnit.MILLISECONDS)
        .readTimeout(5000, TimeUnit.MILLISECONDS)
        .build()
    }
}
