/*
 * Groups the device, app UI state and equalizer cache dependencies into a single value, each
 * wrapped in dagger Lazy so that no cache instance is obtained until get() is called on it.
 */
package com.daltanor.audio.ui.common.viewmodel

import com.daltanor.domain.repository.disk.CloudDeviceCategoryDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
import com.daltanor.domain.repository.disk.CustomEqualizerListDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesSettingsDiskCache
import com.daltanor.domain.repository.memory.AppUiStateMemCache
import dagger.Lazy

/**
 * Being a data class, its equals, hashCode and toString come from the eight Lazy wrappers rather
 * than the caches behind them, and copy can replace one cache while keeping the rest.
 */
data class CommonCacheParams constructor(
    // device cache
    val knownDevicesDiskCache: Lazy<KnownDevicesDiskCache>,
    val knownDevicesSettingsDiskCache: Lazy<KnownDevicesSettingsDiskCache>,
    val cloudDeviceDiskCache: Lazy<CloudDeviceDiskCache>,
    val cloudDeviceCategoryDiskCache: Lazy<CloudDeviceCategoryDiskCache>,

    // app cache
    val appUIStateMemCache: Lazy<AppUiStateMemCache>,

    // custom equalizer cache
    val customEqualizerListDiskCache: Lazy<CustomEqualizerListDiskCache>,

    val cloudV2EqualizerListDiskCache: Lazy<CloudV2EqualizerListDiskCache>,

    val cloudV2EqualizerLabelDiskCache: Lazy<CloudV2EqualizerLabelDiskCache>
)
