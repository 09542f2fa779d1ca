package com.daltanor.audio.ui.common.viewmodel

import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.CustomEqualizerListDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesSettingsDiskCache
import com.daltanor.domain.repository.memory.AppUiStateMemCache
import dagger.Lazy as Dependency

/**
 * Groups the cache dependencies into one object so they are passed as a single constructor
 * argument instead of one per cache.
 */
data class CommonCacheParams constructor(
    // device cache
    val knownDevicesDiskCache: Dependency<KnownDevicesDiskCache>,
    val knownDevicesSettingsDiskCache: Dependency<KnownDevicesSettingsDiskCache>,
    val cloudDeviceDiskCache: Dependency<CloudDeviceDiskCache>,
    val cloudDeviceCategoryDiskCache: Dependency<CloudDeviceCategoryDiskCache>,

    // app cache
    val appUIStateMemCache: Dependency<AppUiStateMemCache>,

    // custom equalizer cache
    val customEqualizerListDiskCache: Dependency<CustomEqualizerListDiskCache>,

    val cloudV2EqualizerListDiskCache: Dependency<CloudV2EqualizerListDiskCache>,

    val cloudV2EqualizerLabelDiskCache: Dependency<CloudV2EqualizerLabelDiskCache>
)
