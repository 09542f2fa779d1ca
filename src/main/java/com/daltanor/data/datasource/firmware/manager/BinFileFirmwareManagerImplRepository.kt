/*
 * Finds, unzips and reads firmware images kept on disk in a folder per device key and firmware
 * version, built from firmwareMainDir and getFirmwareDir. After a download, postDownload takes the
 * version from the cached manifest and unzips the matching archive into that same folder.
 * getFirmwareFile and readFirmwareFile then pick the first listed file whose whole name matches
 * regex. Unzipping and byte loading run on the io scope's context with its Job removed, so
 * cancellation follows the calling coroutine.
 */
package com.daltanor.data.datasource.firmware.manager

import android.content.Context
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.domain.model.FirmwareFile
import com.daltanor.domain.model.FirmwareType
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * To handle firmware managing for the following file types: firmware.bin, firmware_EN.bin, firmware.dfu, firmware_EN.dfu
 */
class BinFileFirmwareManagerImplRepository(
    context: Context,
    networkStateRepository: NetworkStateRepository,
    firmwareDownloaderRepository: FirmwareDownloaderRepository,
    fileUtils: FileUtils,
    private val fileReader: FileReader,
    cloudDevice: CloudDevice,
    private val coroutineScopes: CoroutineScopes,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    internal val zipUtils: ZipUtils
) : FirmwareManagerRepositoryImpl(context, networkStateRepository, firmwareDownloaderRepository, fileUtils, firmwareManifestDiskCache, cloudDevice) {

    /**
     * The whole name must match, so firmware.bin and firmware_EN.dfu pass, but firmware_FR.bin and
     * old_firmware.bin do not.
     */
    val regex = Regex("firmware(_EN)?\\.(bin|dfu)")

    /**
     * Does nothing for an empty version. Otherwise it unzips the first archive in the version
     * folder whose name ends in the version followed by zip; for version 1.2, fw_1.2.zip
     * qualifies.
     */
    private suspend fun unzipFirmware(deviceKey: String, firmwareVersion: String) {
        // switch to io threads
        withContext(coroutineScopes.io.coroutineContext.minusKey(Job)) {
            if (firmwareVersion.isNotEmpty()) {
                val folder = File(firmwareMainDir, getFirmwareDir(deviceKey, firmwareVersion))
                val pattern = Pattern.compile(".*$firmwareVersion.zip")
                // listFiles gives null when the folder is missing or is not a directory, which
                // leads to the not-found log.
                val firmwareFileName = folder.listFiles()?.find { pattern.matcher(it.name).matches() }

                if (firmwareFileName !== null && firmwareFileName.exists()) {
                    Timber.d("Unzipping file")
                    zipUtils.unzip(firmwareFileName, folder)
                    Timber.d("File unzip done")
                } else {
                    Timber.e("zip file not found")
                }
            }
        }
    }

    /**
     * Looks only under the current cloudDevice's key. It returns null when the folder is missing
     * or no name matches. If both firmware.bin and firmware_EN.bin exist, the result depends on
     * the order listFiles returns them in.
     */
    suspend fun getFirmwareFile(firmwareVersion: String): File? {
        Timber.d("getting Firmware File")
        val firmwareFolder = File(firmwareMainDir, getFirmwareDir(cloudDevice.deviceKey, firmwareVersion))
        return if (firmwareFolder.exists() && firmwareFolder.isDirectory) {
            val firmwareFile = firmwareFolder.listFiles()?.mapNotNull { file ->
                if (regex.matches(file.name)) {
                    file
                } else {
                    null
                }
            }?.firstOrNull()
            if (firmwareFile !== null && firmwareFile.exists()) {
                return firmwareFile
            } else {
                Timber.d("Firmware file is missing")
                return null
            }
        } else {
            Timber.d("Firmware Directory is missing")
            null
        }
    }

    /**
     * This manager declares no firmware types.
     */
    override fun getFirmwareTypes(): List<FirmwareType> {
        return emptyList()
    }

    /**
     * Files with null data count as zero; sizes 100 and null give 100.
     */
    override fun getTotalFileSize(firmwareFiles: List<FirmwareFile>): Long {
        return firmwareFiles.sumBy {
            it.data?.size ?: 0
        }.toLong()
    }

    /**
     * Returns true only when the version folder exists and holds a file with exactly this name;
     * the listing loop only logs.
     */
    override fun hasFirmwareInCache(deviceKey: String, firmwareVersion: String, fileName: String): Boolean {
        val dir = File(firmwareMainDir, getFirmwareDir(deviceKey, firmwareVersion))

        if (dir.exists()) {
            dir.list()?.forEach {
                Timber.d("firmware main dir: $it")
            }
            val firmwareFile = File(dir, fileName)
            Timber.d("firmware file already exist")
            return firmwareFile.exists()
        }
        return false
    }

    override suspend fun postDownload() {
        Timber.i("Unzipping Firmware File")
        // The !! throws if no manifest is cached for the device key or it has no version.
        unzipFirmware(cloudDevice.deviceKey, firmwareManifestDiskCache.get(cloudDevice.deviceKey)?.firmwareVersion!!)
    }

    /**
     * Loads the whole matching file, then drops the first offset bytes. For a 1000-byte file and
     * offset 200, it returns the 800 bytes from index 200. An offset equal to the size gives an
     * empty array; a negative offset or one past the size makes copyOfRange throw.
     */
    suspend fun readFirmwareFile(offset: Int = 0, firmwareVersion: String): ByteArray? {
        Timber.d("reading Firmware File")
        val firmwareFolder = File(firmwareMainDir, getFirmwareDir(cloudDevice.deviceKey, firmwareVersion))
        return if (firmwareFolder.exists() && firmwareFolder.isDirectory) {
            val firmwareFile = firmwareFolder.listFiles()?.mapNotNull { file ->
                if (regex.matches(file.name)) {
                    file
                } else {
                    null
                }
            }?.firstOrNull()
            if (firmwareFile !== null && firmwareFile.exists()) {
                val byteArray = withContext(coroutineScopes.io.coroutineContext.minusKey(Job)) {
                    fileReader.loadByteArray(firmwareFile.inputStream())
                }
                return byteArray?.copyOfRange(offset, byteArray.size)
            } else {
                Timber.d("Firmware file is missing")
                return null
            }
        } else {
            Timber.d("Firmware Directory is missing")
            null
        }
    }
}
