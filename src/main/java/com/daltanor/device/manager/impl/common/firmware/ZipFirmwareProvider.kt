package com.daltanor.device.manager.impl.common.firmware

import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.datasource.firmware.FirmwareManifestDownloaderRepositoryImpl
import com.daltanor.device.manager.BaseFirmwareProvider
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache

/**
 * Zip files related implementation of the firmware provider.
 *
 * Used for AudioWise devices
 */
class ZipFirmwareProvider(
    dataRepository: DataRepository,
    cloudDevice: CloudDevice,
    firmwareManifestDiskCache: FirmwareManifestDiskCache,
    firmwareManager: ZipFirmwareManagerRepository,
    sharedPreferencesUtils: SharedPreferencesUtils,
    appEnvironmentDiskCache: AppEnvironmentDiskCache
) : BaseFirmwareProvider(
    FirmwareManifestDownloaderRepositoryImpl(
        dataRepository,
        cloudDevice,
        sharedPreferencesUtils,
        appEnvironmentDiskCache
    ),
    firmwareManager,
    AudioWiseFirmwareUpdateChecker(
        cloudDevice,
        firmwareManager,
        firmwareManifestDiskCache
    )
)
