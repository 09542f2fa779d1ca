/*
 * Groups fourteen shared services into one immutable value, so a consumer can take them as a
 * single argument instead of fourteen: the Android context, coroutine scopes, repositories, disk
 * caches, analytics and the extra-config factory.
 */
package com.daltanor.device.di

import android.content.Context
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache

/**
 * As a data class, its componentN functions follow this declaration order. Inserting or moving a
 * property shifts any destructuring by position, and DeviceManagerModule.provideCommonDependencies
 * passes its arguments positionally, so that call must move with it.
 */
data class CommonDependencies(
    val context: Context,
    val cloudDeviceDiskCache: CloudDeviceDiskCache,
    val coroutineScopes: CoroutineScopes,
    val networkStateRepository: NetworkStateRepository,
    val dataRepository: DataRepository,
    val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    val firmwareDownloaderRepository: FirmwareDownloaderRepository,
    val sharedPreferencesUtils: SharedPreferencesUtils,
    val fileReader: FileReader,
    val navigatorRepository: NavigatorRepository,
    val knownDevicesDiskCache: KnownDevicesDiskCache,
    val analyticsHelper: AnalyticsHelper,
    val extraConfigProviderFactory: ExtraConfigProviderFactory,
    val appEnvironmentDiskCache: AppEnvironmentDiskCache
)
