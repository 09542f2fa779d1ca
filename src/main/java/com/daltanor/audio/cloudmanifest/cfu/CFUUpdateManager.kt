/*
 * Fetches a JSON list of devices over HTTP, picks the entry for a requested device id, and offers
 * its update URL only when its version sorts above the version stored in private shared
 * preferences. getUpdateUrl drives the flow: getDevice checks connectivity, fetchDevices downloads
 * and decodes the list on the io scope, and the match is kept in lastDevice. dismissUpdate then
 * stores lastDevice's version, so it only has an effect after a lookup has found a device.
 */
package com.daltanor.audio.cloudmanifest.cfu

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.daltanor.common.di.CoroutineScopes
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException

private const val DEFAULT_VERSION = "00.00.00.00"
private const val CFU_SHARED_PREFERENCE = "CFU"

class CFUUpdateManager(
    private val context: Context,
    private val json: Json,
    private val jsonURL: String,
    private val coroutineScopes: CoroutineScopes,
    private val okHttpClient: OkHttpClient,
) {

    private var lastDevice: CFUDevice? = null

    /**
     * Yields null on a non-success code, a missing body, a parse failure or any thrown exception,
     * so callers see either decoded devices or null. execute() blocks, hence the io context.
     */
    private suspend fun fetchDevices(): CFUDevices? = withContext(coroutineScopes.io.coroutineContext) {
        val tag = "CFUUpdateManager"
        Timber.d("jsonUrl: $jsonURL")

        try {
            val request = Request.Builder().url(jsonURL).build()
            val response = okHttpClient.newCall(request).execute()
            // use closes the response on every exit, including the early returns.
            response.use {
                if (!response.isSuccessful) {
                    Timber.tag(tag).e("HTTP response code: %s", response.code)
                    return@withContext null
                }

                val responseBody = response.body
                    ?: return@withContext null

                val responseBodyString = responseBody.string()

                try {
                   return@withContext json.decodeFromString<CFUDevices>(responseBodyString)
                } catch (e: Exception) {
                    Timber.tag(tag).e(e, "Failed to parse JSON")
                }
            }
        } catch (e: IOException) {
            Timber.tag(tag).e(e, "Failed to fetch devices due to network error")
        } catch (e: Exception) {
            Timber.tag(tag).e(e, "Failed to fetch devices")
        }
        return@withContext null
    }

    private fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing service, active network or capability set falls through to false.
        connectivityManager?.let { cm ->
            cm.activeNetwork?.let { network ->
                cm.getNetworkCapabilities(network)?.let {
                    return it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
        }
        return false
    }


    fun dismissUpdate() {
        lastDevice?.let {
            context.getSharedPreferences(CFU_SHARED_PREFERENCE, Context.MODE_PRIVATE)?.edit()
                ?.apply { putString(it.deviceId.toString(), it.cfuVersion); apply() }
        }
    }

    suspend fun getDevice(deviceId: Int): CFUDevice? {
        if (!isOnline(context)) return null
        val cfuDevices = fetchDevices() ?: return null
        // find stops at the first matching id, and lastDevice changes only on a match, so a miss
        // leaves the previous device in place.
        return cfuDevices.cfuDevices?.find {
            if (it.deviceId == deviceId) {
                lastDevice = it
                return@find true
            }
            return@find false
        }
    }

    suspend fun getUpdateUrl(deviceId: Int): String? {
        val cfuDevice = getDevice(deviceId)
        if (cfuDevice != null && cfuDevice.deviceId == deviceId)  {
            val sharedPreferences = context.getSharedPreferences(CFU_SHARED_PREFERENCE, Context.MODE_PRIVATE) ?: return null
            // A device with no stored entry gets the default, so any higher remote version is
            // offered.
            val cfuVersion = sharedPreferences.getString(cfuDevice.deviceId.toString(), DEFAULT_VERSION) ?: DEFAULT_VERSION
            return if (cfuDevice.cfuVersion > cfuVersion) {
                lastDevice = cfuDevice
                cfuDevice.updateUrl
            } else null
        }
        return null
    }
}
