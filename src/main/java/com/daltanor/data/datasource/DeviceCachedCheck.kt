/*
 * Answers whether the device disk cache holds the given device key.
 */
package com.daltanor.data.datasource

internal suspend fun isDeviceCached(impl: DataRepositoryImpl, deviceKey: String): Boolean {
    return impl.cloudDeviceDiskCache.containsDevice(deviceKey)
}
