package com.daltanor.device.manager.impl.common.firmware

import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.data.datasource.firmware.FirmwareManifestDownloaderRepositoryImpl
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.device.manager.BaseFirmwareProvider
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache

/**
 * Binary files related implementation of the firmware provider
 */
class BinaryFirmwareProvider(
    dataRepository: DataRepository,
    cloudDevice: CloudDevice,
    firmwareManifestDiskCache: FirmwareManifestDiskCache,
    firmwareManager: BinFileFirmwareManagerImplRepository,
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
    BESFirmwareUpdateChecker(cloudDevice, firmwareManifestDiskCache)
)
