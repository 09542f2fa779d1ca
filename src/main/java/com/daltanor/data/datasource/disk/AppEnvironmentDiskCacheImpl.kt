/*
 * Keeps the selected environment name in shared preferences under one key, and returns prod when
 * nothing is stored.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache

class AppEnvironmentDiskCacheImpl(
    private val sharedPreferencesUtils: SharedPreferencesUtils
) : AppEnvironmentDiskCache {

    companion object {
        private const val ENVIRONMENT_KEY = "ENVIRONMENT_KEY"
    }

    override fun getCache(): String {
        return sharedPreferencesUtils.getValue(ENVIRONMENT_KEY) ?: "prod"
    }

    override suspend fun setCache(value: String) {
        // Values are lowercased and trimmed before storing, so " Staging " is saved as "staging".
        sharedPreferencesUtils.add(ENVIRONMENT_KEY, value.lowercase().trim())
    }

    override fun evictCache() {
        sharedPreferencesUtils.remove(ENVIRONMENT_KEY)
    }
}
