/*
 * Contract for downloading remote data and caching it locally, plus two readers for the server
 * Unix time and the cached app update manifest, both nullable. Each downloadAndCache call suspends
 * and returns Either, with AppException as the failure side and a Boolean as the success side, so
 * callers handle failure as a returned value.
 */
package com.daltanor.domain.repository

import com.daltanor.common.core.exception.AppException
import com.daltanor.common.core.functional.Either
import com.daltanor.domain.model.AppUpdateManifest
import com.daltanor.domain.model.UnixTime
import com.daltanor.domain.model.cloudmanifest.CloudDevice

interface DataRepository {
    suspend fun getServerUnixTime(): UnixTime?
    suspend fun getCachedAppUpdateManifest(): AppUpdateManifest?
    suspend fun downloadAndCacheCategories(): Either<AppException, Boolean>
    suspend fun downloadAndCacheAppUpdateManifest(): Either<AppException, Boolean>
    suspend fun downloadAndCacheFirmwareManifest(cloudDevice: CloudDevice): Either<AppException, Boolean>
    /**
     * Unlike the other download calls, the two V2 Eq calls take the device key and source URL from
     * the caller.
     */
    suspend fun downloadAndCacheV2EqManifest(deviceKey: String, url: String): Either<AppException, Boolean>
    suspend fun downloadAndCacheV2EqLabelManifest(deviceKey: String, url: String): Either<AppException, Boolean>
    suspend fun downloadAndCacheLaylaManifest(): Either<AppException, Boolean>
    suspend fun downloadAndCacheUnsupportedDevices(): Either<AppException, Boolean>
    suspend fun downloadAndCacheCustomEqualizerList(): Either<AppException, Boolean>
    suspend fun downloadAndCacheUnixTime(): Either<AppException, Boolean>
    suspend fun downloadAndCacheCloudWhitelist(): Either<AppException, Boolean>
    suspend fun shouldShowInternetRequired(): Boolean
}
