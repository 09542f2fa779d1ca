/*
 * Keeps one UnixTime in shared preferences as its decimal string, so 42 is stored as "42" and
 * parsed back on read. Although it implements the memory-cache interface, the value is written to
 * shared preferences.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.domain.model.UnixTime
import com.daltanor.domain.repository.memory.UnixTimeMemCache

class UnixTimeDiskCacheImpl constructor(
    private val sharedPreferencesUtils: SharedPreferencesUtils
) : UnixTimeMemCache {

    override fun evictCache() {
        sharedPreferencesUtils.remove("UNIX_TIME_KEY")
    }

    override fun getCache(): UnixTime? {
        val unixTime = sharedPreferencesUtils.getValue("UNIX_TIME_KEY") ?: return null
        // A stored string that is not a valid Long makes toLong throw NumberFormatException.
        return UnixTime(unixTime.toLong())
    }

    override suspend fun setCache(value: UnixTime) {
        if (value != null) {
            sharedPreferencesUtils.add("UNIX_TIME_KEY", value.unixTime.toString())
        }
    }
}
