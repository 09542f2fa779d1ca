/*
 * Refreshes the cached whitelist on disk. When a previous cache exists, devices deprecated
 * relative to the new whitelist's device list are cleared first, and then the new whitelist is
 * cached.
 */
package com.daltanor.data.datasource

import timber.log.Timber
import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity

internal suspend fun runDiskOperations(
    impl: DataRepositoryImpl,
    existingCache: RealmCloudWhiteListEntity?,
    whiteList: JsonCloudWhiteListEntity
) {
    // Clear deprecated devices before caching the new whitelist
    if (existingCache != null) {
        Timber.d("Cleanup deprecated devices (parallel)")
        impl.clearDeprecatedDevices(
            whiteList.jsonDeviceListEntity,
            existingCache
        )
    }
    impl.cacheCloudWhiteList(whiteList)
}
