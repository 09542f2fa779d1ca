/*
 * Downloads one firmware file for cloudDevice, using the manifest entry cached on disk under its
 * device key for the URL and version. The public downloadFirmware first asks hasFirmwareInCache
 * and only goes to the private overload on a miss. The private overload makes up to four attempts.
 * Each attempt downloads into a device/version subfolder of firmwareDownloadDir, then copies the
 * file into the same subfolder of firmwareMainDir. postDownload runs only after a fresh successful
 * download.
 */
package com.daltanor.data.datasource.firmware.manager

import android.content.Context
import com.daltanor.common.domain.model.NetworkState
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.getFileNameFromUrl
import com.daltanor.domain.model.FileDownloadStatus
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.FirmwareManagerRepository
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import java.io.File
import timber.log.Timber

abstract class FirmwareManagerRepositoryImpl(
    context: Context,
    private val networkStateRepository: NetworkStateRepository,
    private val firmwareDownloaderRepository: FirmwareDownloaderRepository,
    private val fileUtils: FileUtils,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    val cloudDevice: CloudDevice,
    private val firmwareDownloadDir: File = File(context.cacheDir, "downloads"),
    val firmwareMainDir: File = File(context.cacheDir, "firmwares"),
) : FirmwareManagerRepository {

    override suspend fun downloadFirmware(): FileDownloadStatus {
        Timber.d("Download Firmware")

        val firmwareInfo = firmwareManifestDiskCache[cloudDevice.deviceKey]
        val firmwareUrl = firmwareInfo?.url!!
        Timber.d("Firmware download URL: $firmwareUrl")
        // The device key and an underscore are put before the URL's file name, so files from
        // different devices do not share a name.
        val fileName = "${cloudDevice.deviceKey}_${firmwareUrl.getFileNameFromUrl()}"
        Timber.d("Firmware download file name: $fileName")
        val deviceKey = cloudDevice.deviceKey
        val version = firmwareInfo.firmwareVersion!!

        // On a cache hit this returns success without checking the network and without calling
        // postDownload.
        return if (hasFirmwareInCache(
                deviceKey,
                version,
                fileName,
            )
        ) {
            Timber.d("Firmware already in cache.")
            FileDownloadStatus.DOWNLOAD_SUCCESS
        } else {
            val result = downloadFirmware(firmwareUrl, fileName, deviceKey, version)
            if (!result)
                Timber.d("Firmware Download Failed.")
            else {
                postDownload()
                Timber.d("Firmware Download Success.")
            }

            return if (result)
                FileDownloadStatus.DOWNLOAD_SUCCESS
            else
                FileDownloadStatus.DOWNLOAD_FAILED
        }
    }

    private suspend fun downloadFirmware(
        firmwareUrl: String,
        fileName: String,
        deviceKey: String,
        version: String,
    ): Boolean {
        // A Disabled network returns false at once, before any attempt or folder is created.
        if (networkStateRepository.getNetworkState() == NetworkState.Disabled) {
            return false
        }

        // Keeps the last download result across attempts
        var downloaded = false
        // 0..3 is inclusive, giving four attempts. A thrown exception is only logged, and the loop
        // moves on to the next attempt.
        for (index in 0..3) {
            try {
                val subDir = File(firmwareDownloadDir, getFirmwareDir(deviceKey, version))
                fileUtils.createDir(subDir)
                downloaded = firmwareDownloaderRepository.downloadFirmware(
                    firmwareUrl,
                    subDir,
                    fileName,
                )
                if (downloaded) {
                    // The main folder is deleted and recreated before the copy, so it holds only
                    // the file from this download.
                    val mainDir = File(firmwareMainDir, getFirmwareDir(deviceKey, version))
                    fileUtils.deleteFile(mainDir)
                    fileUtils.createDir(mainDir)
                    val destinationFile = File(subDir, fileName)
                    fileUtils.copyFile(destinationFile, mainDir)
                    return true
                }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }

        return downloaded
    }

    /**
     * For example, key "k1" and version "2.0" give "k1/2.0", a nested path under either base
     * folder.
     */
    fun getFirmwareDir(deviceKey: String, firmwareVersion: String): String = "$deviceKey/$firmwareVersion"
}
