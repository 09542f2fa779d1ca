package com.daltanor.data.datasource

import com.daltanor.audio.cloudmanifest.JsonCloudWhiteListEntity
import com.daltanor.data.entity.realm.cloudmanifest.RealmCloudWhiteListEntity
import unnamed.Logger3

private suspend fun runDiskOperations(
    impl: DataRepositoryImpl,
    existingCache: RealmCloudWhiteListEntity?,
    whiteList: JsonCloudWhiteListEntity
) {
    // Clear deprecated devices before caching the new whitelist
    if (existingCache != null) {
        Logger3.logger.d("Cleanup deprecated devices (parallel)")
        impl.clearDeprecatedDevices(
            whiteList.jsonDeviceListEntity,
            existingCache
        )
    }
    // Runs even when no prior cache exists, so a first sync still stores the whitelist.
    impl.cacheCloudWhiteList(whiteList)
}
