/*
 * Reads an environment string from the injected disk cache once, in the constructor, and derives a
 * name, a platform path and a common path from it. The read-only properties then return those
 * values unchanged. Every field starts at the prod values, so a null cache value or a thrown
 * exception leaves the prod configuration in place.
 */
package com.daltanor.di

import android.util.Log
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache

class AppConfigurationRepository(
    appEnvironmentDiskCache: AppEnvironmentDiskCache
) {

    companion object {
            private const val TAG = "AppConfigurationRepository"
        }

        @Volatile
        private var cachedEnvironment: String = "prod"

        @Volatile
        private var cachedEnvironmentName: String = "prod"

        @Volatile
        private var cachedEnvironmentPath: String = "android"

        @Volatile
        private var cachedCommonPath: String = "Common"

        init {
            try {
                val environment = appEnvironmentDiskCache.getCache() ?: "prod"

                cachedEnvironment = environment

                // Both "pre-prod" and "prod" report the name "prod".
                cachedEnvironmentName = when (environment) {
                    "pre-prod" -> "prod"
                    "prod" -> "prod"
                    else -> environment
                }

                // Only "pre-prod" changes the paths. Any other value, such as "dev", yields name
                // "dev", path "android" and common path "Common".
                cachedEnvironmentPath = when (environment) {
                    "pre-prod" -> "android-pre-prod"
                    else -> "android"
                }

                cachedCommonPath = when (environment) {
                    "pre-prod" -> "Common-pre-prod"
                    else -> "Common"
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to load environment config", e)
            }
        }

        val environment: String
            get() = cachedEnvironment

        val environmentName: String
            get() = cachedEnvironmentName

        val environmentPath: String
            get() = cachedEnvironmentPath

        val commonPath: String
            get() = cachedCommonPath
}
