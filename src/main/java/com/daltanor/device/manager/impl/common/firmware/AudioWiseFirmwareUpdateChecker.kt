/*
 * Decides whether a multi-component device needs new firmware. It reads the manifest cached for
 * the device key and turns its firmware version into per-component versions through the zip
 * firmware manager. It then compares those, index by index, with the versions the device reports.
 */
package com.daltanor.device.manager.impl.common.firmware

import com.daltanor.device.model.FirmwareStatus
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * @param cloudDevice the cloudDevice information
 * It is used to get the correct manifest
 */
class AudioWiseFirmwareUpdateChecker(
    private val cloudDevice: CloudDevice,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache
) : FirmwareUpdateChecker {

    override suspend fun isFirmwareUpdateRequired(deviceFirmwareVersions: Array<Version>): FirmwareStatus {
        // Get the related manifest
        val jsonManifest = firmwareManifestDiskCache.get(cloudDevice.deviceKey)
        val deviceVersions = deviceFirmwareVersions.toList()
        // Throws NullPointerException if no manifest is cached for this device or the manifest has
        // no firmwareVersion.
        val latestFirmwareVersion = firmwareManager.getFirmwareVersion(jsonManifest?.firmwareVersion!!)
        return compareVersions(deviceVersions, latestFirmwareVersion)
    }

    private fun compareVersions(
        currentVersions: List<Version>,
        latestVersions: List<Version>
    ): FirmwareStatus {
        var updateRequired = 0

        // With fewer than two manifest versions nothing is compared, so the count stays zero and
        // the device is treated as up to date.
        if (latestVersions.size > 1) {
            val enumeratedVersions = currentVersions.toMutableList()
            // If the list is empty, no need to do anything
            if (enumeratedVersions.isEmpty()) {
                Timber.d("Already has latest Firmware")
                return FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE
            }
            // If there are more than 1 entry in latestVersion
            // Remove the last entry before comparing
            enumeratedVersions.removeLast()
            // Example: device [1.2, 2.0, 3.1] is trimmed to [1.2, 2.0]; manifest [1.3, 2.0] is
            // newer at index 0, so the count becomes 1 and an update is needed.
            enumeratedVersions.forEachIndexed { index, service ->
                if (latestVersions[index].compareTo(service) > 0) {
                    updateRequired++
                }
            }
        }
        if (updateRequired <= 0) {
            Timber.d("Already has latest Firmware")
            return FirmwareStatus.ALREADY_HAS_LATEST_FIRMWARE
        } else {
            Timber.d("Need Firmware Update")
            return FirmwareStatus.NEED_FIRMWARE_UPDATE
        }
    }
}
