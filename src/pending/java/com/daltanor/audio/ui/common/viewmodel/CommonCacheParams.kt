package com.daltanor.audio.ui.common.viewmodel

import unnamed.Dependency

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
    val appUIStateMemCache: Dependency<AppUIStateMemCache>,

    // custom equalizer cache
    val customEqualizerListDiskCache: Dependency<CustomEqualizerListDiskCache>,

    val cloudV2EqualizerListDiskCache: Dependency<CloudV2EqualizerListDiskCache>,

    val cloudV2EqualizerLabelDiskCache: Dependency<CloudV2EqualizerLabelDiskCache>
)
