/*
 * Suspending setter and nullable getter for a single Long view type value.
 */
package com.daltanor.domain.repository.disk

interface KnownDevicesSettingsDiskCache {
    suspend fun setViewType(index: Long)

    suspend fun getViewType(): Long?
}
