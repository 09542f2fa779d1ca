/*
 * Decides whether a firmware update is available by chaining two downloads and a version check.
 * downloadFirmwareIfRequired first fetches the firmware manifest, then the firmware, and only when
 * both succeed asks the update checker to judge the device versions; a no-internet or failed
 * result at either step yields FIRMWARE_NOT_AVAILABLE. The outcome is kept in a private field that
 * firmwareStatus returns, so callers must run the download before reading the status, which starts
 * as not available.
 */
package com.daltanor.device.manager

import com.daltanor.device.manager.impl.common.firmware.FirmwareUpdateChecker
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.domain.model.FileDownloadStatus
import com.daltanor.domain.repository.FirmwareManagerRepository
import com.daltanor.domain.repository.FirmwareManifestDownloaderRepository
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

abstract class BaseFirmwareProvider(
    private val firmwareManifestDownloaderRepository: FirmwareManifestDownloaderRepository,
    private val firmwareManagerRepository: FirmwareManagerRepository,
    private val firmwareUpdateChecker: FirmwareUpdateChecker
) : FirmwareProvider {

    /**
     * Overwritten by every downloadFirmwareIfRequired call, so it reflects only the latest attempt
     * and stays FIRMWARE_NOT_AVAILABLE until one completes.
     */
    private var _firmwareStatus: FirmwareStatus = FirmwareStatus.FIRMWARE_NOT_AVAILABLE

    override suspend fun downloadFirmwareIfRequired(deviceFirmwareVersions: Array<Version>) {
        Timber.d("[downloadFirmwareIfRequired] DFU -> Download Firmware If Required")
        _firmwareStatus = when (firmwareManifestDownloaderRepository.downloadFirmwareManifest()) {
            FileDownloadStatus.NO_INTERNET, FileDownloadStatus.DOWNLOAD_FAILED -> {
                Timber.d("[downloadFirmwareIfRequired] DFU -> No Internet / Download Failed. Not checking for new FW..")
                FirmwareStatus.FIRMWARE_NOT_AVAILABLE
            }

            FileDownloadStatus.DOWNLOAD_SUCCESS -> {
                // Reached only after the manifest download succeeded; a no-internet or failed
                // firmware download here also falls back to not available, and the checker is
                // never called.
                when (firmwareManagerRepository.downloadFirmware()) {
                    FileDownloadStatus.NO_INTERNET, FileDownloadStatus.DOWNLOAD_FAILED -> {
                        Timber.d("[downloadFirmwareIfRequired] DFU ->No Internet / Download Failed. Not checking for new FW..")
                        FirmwareStatus.FIRMWARE_NOT_AVAILABLE
                    }

                    FileDownloadStatus.DOWNLOAD_SUCCESS -> {
                        Timber.d("[downloadFirmwareIfRequired] DFU -> Checking for OTA FW Update")
                        // Every reported device version, for example one per earbud, goes to
                        // the checker.
                        firmwareUpdateChecker.isFirmwareUpdateRequired(deviceFirmwareVersions)
                    }
                }
            }
        }

        Timber.d("[downloadFirmwareIfRequired] DFU -> Firmware Status: $_firmwareStatus")
    }

    override val firmwareStatus get() = _firmwareStatus
}
