/*
 * Decides whether a single-image device needs new firmware by comparing the first version the
 * device reports with the firmware version in the manifest cached for its device key.
 */
package com.daltanor.device.manager.impl.common.firmware

import com.daltanor.device.model.FirmwareStatus
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * @param cloudDevice the cloudDevice information
 * It is used to get the correct manifest
 */
class BESFirmwareUpdateChecker(
    private val cloudDevice: CloudDevice,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache
) : FirmwareUpdateChecker {

    override suspend fun isFirmwareUpdateRequired(deviceFirmwareVersions: Array<Version>): FirmwareStatus {
        val jsonManifest = firmwareManifestDiskCache.get(cloudDevice.deviceKey)
        // Only the first reported version is checked; an empty array makes first() throw
        // NoSuchElementException.
        val deviceVersion = deviceFirmwareVersions.toList().first()
        val latestFirmwareVersion = Version(jsonManifest?.firmwareVersion)
        return compareVersion(deviceVersion, latestFirmwareVersion)
    }

    private fun compareVersion(
        deviceFirmwareVersion: Version,
        latestFirmwareVersion: Version
    ): FirmwareStatus {
        // Equal or newer device firmware counts as current; for example, device 1.4.0 against
        // manifest 1.5.0 compares below zero and needs an update.
        return if (deviceFirmwareVersion.compareTo(latestFirmwareVersion) >= 0) {
            Timber.d("[isFirmwareUpdateRequired - compareVersion] DFU -> Already has latest Firmware")
            FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE
        } else {
            Timber.d("[isFirmwareUpdateRequired - compareVersion] DFU -> Need Firmware Update")
            FirmwareStatus.NEED_FIRMWARE_UPDATE
        }
    }
}
