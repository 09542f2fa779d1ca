/*
 * Persists the known-devices view type as a Long under one shared-preferences key.
 */
package com.daltanor.data.datasource.disk

import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.domain.repository.disk.KnownDevicesSettingsDiskCache

class KnownDevicesSettingsDiskCacheImpl constructor(
    val sharedPreferencesUtils: SharedPreferencesUtils,
) : KnownDevicesSettingsDiskCache {

    override suspend fun getViewType(): Long {
        val viewType = sharedPreferencesUtils.getLongValue("KNOWN_DEVICES_SETTINGS_VIEW_TYPE_KEY")
        // A value of -1 is reported as 1, so storing -1 through setViewType reads back as 1.
        return if (viewType == -1L) 1L else  viewType
    }

    override suspend fun setViewType(index: Long) {
        sharedPreferencesUtils.add("KNOWN_DEVICES_SETTINGS_VIEW_TYPE_KEY", index)
    }
}
