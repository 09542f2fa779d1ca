/*
 * Decides once per instance whether the device is in CN, HK or MO, then uses that answer to order
 * a primary and an optional China base URL and to scale timeouts. Detection reads the SIM country
 * first, then the network country, then the first configured locale, and stops at the first
 * non-empty value. detectChinaRegion and checkLocaleForChina handle their own failures, and most
 * of them end in false. Every public method reads the cached isChinaRegion, so the first call
 * fixes the result for the object's lifetime.
 */
package com.daltanor.data.network

import android.content.Context
import android.telephony.TelephonyManager
import timber.log.Timber

/**
 * Provides region-specific URL fallback for China users.
 *
 * For China users, prioritizes China CDN and applies 1.5x timeout multiplier.
 */
class RegionalUrlProvider(private val context: Context) {

    /**
     * Computed by lazy on first read and never recomputed, so this instance does not see a SIM
     * swap or a roaming change after that read.
     */
    val isChinaRegion: Boolean by lazy { detectChinaRegion() }

    private fun detectChinaRegion(): Boolean {
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (telephonyManager == null) {
                Timber.w("TelephonyManager not available, assuming non-China region")
                return checkLocaleForChina()
            }

            val simCountry = telephonyManager.simCountryIso?.uppercase()
            // An empty SIM country falls through to the network country; for example, SIM "hk"
            // uppercases to "HK" and returns true without any further checks.
            if (!simCountry.isNullOrEmpty()) {
                val isChina = isChinaCountryCode(simCountry)
                Timber.d("SIM country code: $simCountry, isChina: $isChina")
                return isChina
            }

            val networkCountry = telephonyManager.networkCountryIso?.uppercase()
            if (!networkCountry.isNullOrEmpty()) {
                val isChina = isChinaCountryCode(networkCountry)
                Timber.d("Network country code: $networkCountry, isChina: $isChina")
                return isChina
            }

            Timber.d("No SIM/network country code, checking device locale")
            checkLocaleForChina()
        } catch (e: SecurityException) {
            Timber.w(e, "Permission denied for phone state, checking locale")
            checkLocaleForChina()
        } catch (e: Exception) {
            Timber.w(e, "Failed to detect region, assuming non-China")
            false
        }
    }

    private fun checkLocaleForChina(): Boolean {
        return try {
            // Only the first locale in the list counts, so a device whose first locale country is
            // US and second is CN is treated as non-China.
            val locale = context.resources.configuration.locales[0]
            val country = locale.country.uppercase()
            val isChina = isChinaCountryCode(country)
            Timber.d("Locale country code: $country, isChina: $isChina")
            isChina
        } catch (e: Exception) {
            Timber.w(e, "Failed to check locale, assuming non-China")
            false
        }
    }

    private fun isChinaCountryCode(countryCode: String): Boolean {
        return countryCode in setOf("CN", "HK", "MO")
    }

    /**
     * With primary P and China URL C, the China region gives [C, P] and a non-China region gives
     * [P, C]. A null C gives [P] in either region.
     */
    fun getBaseUrlsWithFallback(primaryUrl: String, chinaUrl: String? = null): List<String> {
        return when {
            isChinaRegion && !chinaUrl.isNullOrEmpty() -> {
                Timber.d("China region detected, prioritizing China CDN")
                listOf(chinaUrl, primaryUrl)
            }
            chinaUrl != null -> {
                Timber.d("Non-China region, using primary URL with China fallback")
                listOf(primaryUrl, chinaUrl)
            }
            else -> {
                Timber.d("Using primary URL only (no China CDN configured)")
                listOf(primaryUrl)
            }
        }
    }

    fun getTimeoutMultiplier(): Float {
        return if (isChinaRegion) {
            Timber.d("Applying 1.5x timeout multiplier for China region")
            1.5f
        } else {
            1.0f
        }
    }

    /**
     * Unlike isChinaRegion, the SIM and network codes here are read fresh on each call, so they
     * can differ from the cached decision.
     */
    fun getRegionDebugInfo(): String = buildString {
        append("Region: ")
        append(if (isChinaRegion) "China (CN/HK/MO)" else "International")
        append(", TimeoutMultiplier: ${getTimeoutMultiplier()}x")
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (telephonyManager != null) {
                val sim = telephonyManager.simCountryIso?.uppercase() ?: "N/A"
                append(", SIM: $sim")
                val network = telephonyManager.networkCountryIso?.uppercase() ?: "N/A"
                append(", Network: $network")
            }
        } catch (e: Exception) {
            append(", TelephonyInfo: Unavailable")
        }
    }
}
