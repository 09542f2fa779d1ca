/*
 * Serves firmware images for one cloud device from a per-version folder under firmwareMainDir,
 * which is filled by unzipping a downloaded archive. postDownload reads the version from the
 * manifest disk cache and extracts the matching zip into that folder. getFirmwareVersion then
 * takes versions either from a .bin file via the mapper or from .img file names, and
 * getFirmwareFiles loads one image per location and type. firmwareMainDir, getFirmwareDir and
 * cloudDevice come from the base class, and the read methods find nothing until the archive has
 * been extracted.
 */
package com.daltanor.data.datasource.firmware.manager

import android.content.Context
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.repository.NetworkStateRepository
import com.daltanor.common.utils.FileReader
import com.daltanor.common.utils.FileUtils
import com.daltanor.common.utils.ZipUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.data.mapper.AudioWiseVersionMapper
import com.daltanor.domain.model.FirmwareFile
import com.daltanor.domain.model.FirmwareLocation
import com.daltanor.domain.model.FirmwareType
import com.daltanor.domain.model.VoicePromptLanguageMode
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.FirmwareDownloaderRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import kotlinx.coroutines.withContext
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version
import java.io.File
import java.util.regex.Pattern

class ZipFileFirmwareManagerRepositoryImpl constructor(
    context: Context,
    networkStateRepository: NetworkStateRepository,
    firmwareDownloaderRepository: FirmwareDownloaderRepository,
    fileUtils: FileUtils,
    private val fileReader: FileReader,
    private val zipUtils: ZipUtils,
    private val audioWiseVersionMapper: AudioWiseVersionMapper,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    cloudDevice: CloudDevice,
    private val firmwareTypes: List<FirmwareType>,
    private val firmwareLocationOrder: List<FirmwareLocation>,
    private val coroutineScopes: CoroutineScopes
) : FirmwareManagerRepositoryImpl(
    context, networkStateRepository, firmwareDownloaderRepository, fileUtils, firmwareManifestDiskCache, cloudDevice
),
    ZipFirmwareManagerRepository {

    /**
     * Builds the image name from the type name, an AD-only language code and a side suffix, then
     * returns the file's bytes. It returns null when the folder or the file is missing. For
     * example, AD with FRENCH on TWS_LEFT tries "AD_FR.img" first and falls back to "AD_FR_L.img",
     * while any other type on TWS_RIGHT reads "<name>_R.img".
     */
    private fun readFirmwareFile(
        firmwareVersion: String,
        languageId: Int,
        firmwareType: FirmwareType,
        fileSide: FirmwareLocation,
    ): ByteArray? {
        val firmwareFilesDir = File(
            firmwareMainDir, getFirmwareDir(cloudDevice.deviceKey, firmwareVersion)
        )
        if (firmwareFilesDir.exists() && firmwareFilesDir.isDirectory) {
            val firmwareFileNameSuffix = when (fileSide) {
                FirmwareLocation.TWS_LEFT -> "_L"
                FirmwareLocation.TWS_RIGHT -> "_R"
                FirmwareLocation.SINGLE -> ""
            }

            var firmwareFileNamePrefix: String = firmwareType.name
            // for AD
            if (firmwareType == FirmwareType.AD) {
                // languageId is compared with enum ordinals, so callers must pass an ordinal
                // index; any id not listed here falls back to the English code.
                val country = when (languageId) {
                    VoicePromptLanguageMode.ENGLISH.ordinal -> "_EN"
                    VoicePromptLanguageMode.CHINESE.ordinal -> "_CH"
                    VoicePromptLanguageMode.FRENCH.ordinal -> "_FR"
                    VoicePromptLanguageMode.GERMAN.ordinal -> "_DE"
                    VoicePromptLanguageMode.JAPANESE.ordinal -> "_JP"
                    VoicePromptLanguageMode.KOREAN.ordinal -> "_KO"
                    VoicePromptLanguageMode.SPANISH.ordinal -> "_ES"
                    VoicePromptLanguageMode.PIKACHU.ordinal -> "_PI"
                    else -> "_EN"
                }
                firmwareFileNamePrefix += country
                // A shared image without a side suffix takes priority, and the side suffix is
                // appended only when that file is absent.
                if (!File(firmwareFilesDir, firmwareFileNamePrefix + ".img").exists()) {
                    firmwareFileNamePrefix += firmwareFileNameSuffix
                }
            } else {
                firmwareFileNamePrefix += firmwareFileNameSuffix
            }

            val firmwareFile = File(firmwareFilesDir, "$firmwareFileNamePrefix.img")
            if (firmwareFile.exists()) {
                firmwareFile
                    .let {
                        // The loader's result is returned as is, so a null from the loader also
                        // reaches the caller as null.
                        fileReader.loadByteArray(
                            stream = it.inputStream()
                        )
                    }.let { return it }
            }
        }
        return null
    }

    /**
     * Runs on the io context and does nothing for an empty version, because no folder or archive
     * name could be built from it.
     */
    private suspend fun unzipFirmware(deviceKey: String, firmwareVersion: String) {
        withContext(coroutineScopes.io.coroutineContext) {
            if (firmwareVersion.isEmpty()) return@withContext
            val firmwareFilesDir = File(
                firmwareMainDir, getFirmwareDir(deviceKey, firmwareVersion)
            )

            // listFiles gives null when the folder is missing, which leads to the error log below.
            // The version is placed into the regex as is, and the pattern must match the whole
            // name.
            val firmwareFile = firmwareFilesDir.listFiles()?.firstOrNull {
                val pattern = String.format(".*%s.zip", firmwareVersion)
                it.name.matches(Regex(pattern))
            }

            // unzipping firmware file
            if (firmwareFile != null && firmwareFile.exists()) {
                Timber.d("Unzipping file")
                // Extracts into the same folder that holds the archive, which is the folder that
                // readFirmwareFile and getFirmwareVersion read from.
                zipUtils.unzip(firmwareFile, firmwareFilesDir)
                Timber.d("File unzip done")
            } else {
                Timber.e("zip file not found")
            }
        }
    }

    /**
     * Loops over locations first and types second, so the result is grouped by location. Every
     * pair gets an entry even when its image is missing, with null data, so 2 locations and 3
     * types always give 6 entries. The version list is attached unchanged to every entry.
     */
    override fun getFirmwareFiles(
        mainFirmwareVersion: String,
        firmwareVersion: List<Version>,
        languageId: Int
    ): List<FirmwareFile> {
        val firmwareFiles = mutableListOf<FirmwareFile>()
        firmwareLocationOrder.forEach { firmwareFileSide ->
            firmwareTypes.forEach { firmwareType ->
                val firmwareFileBytes = readFirmwareFile(
                    firmwareVersion = mainFirmwareVersion,
                    languageId = languageId,
                    firmwareType = firmwareType,
                    fileSide = firmwareFileSide
                )
                firmwareFiles.add(
                    FirmwareFile(
                        firmwareVersion = firmwareVersion,
                        firmwareLocation = firmwareFileSide,
                        firmwareType = firmwareType,
                        data = firmwareFileBytes
                    )
                )
            }
        }
        return firmwareFiles
    }

    override fun getFirmwareTypes(): List<FirmwareType> = firmwareTypes

    /**
     * Looks in the folder for the given version, not for the cached one, and returns an empty list
     * when that folder does not exist.
     */
    override suspend fun getFirmwareVersion(firmwareVersion: String): List<Version> {
        return withContext(coroutineScopes.io.coroutineContext) {
            // reads all firmware versions from extracted files
            val result = mutableListOf<Version>()

            val firmwareFilesDir = File(
                firmwareMainDir, getFirmwareDir(cloudDevice.deviceKey, firmwareVersion)
            )

            if (firmwareFilesDir.exists() && firmwareFilesDir.isDirectory) {
                // A .bin file takes precedence, and the mapper turns its bytes into the whole
                // version list.
                val binFile = firmwareFilesDir.listFiles()?.firstOrNull {
                    it.name.endsWith(".bin")
                }
                if (binFile != null && binFile.exists()) {
                    val byteArray = fileReader.loadByteArray(binFile.inputStream())
                    Timber.d("Firmware Bin content = ${byteArray?.toHexString()}")
                    byteArray?.let {
                        audioWiseVersionMapper.mapFromEntity(it).let { version ->
                            result.addAll(version)
                        }
                    }
                } else {
                    // Without a .bin file, one Version is added per configured type, in
                    // firmwareTypes order. When no file matches, a Version built from null is
                    // still added, so positions stay aligned with the types.
                    firmwareTypes.forEach { firmwareType ->
                        val pattern = Pattern.compile("(${firmwareType.name})_?([L|R])?-\\d*_\\d*_\\d*_\\d*.img")
                        val firmwareFile = firmwareFilesDir.listFiles()?.firstOrNull {
                            pattern.matcher(it.name).matches()
                        }
                        val versionPattern = Pattern.compile("(?<=\\w_?(L|R)?-)(.*?)(?=.img)")
                        val firmwareVersion = firmwareFile?.name?.let {
                            versionPattern.toRegex().find(it)?.value?.replace("_", ".")
                        }
                        result.add(Version(firmwareVersion))
                    }
                }
            }
            result
        }
    }

    /**
     * Counts only entries whose type is configured here, and entries with null data count as zero
     * bytes.
     */
    override fun getTotalFileSize(firmwareFiles: List<FirmwareFile>): Long {
        return firmwareFiles
            .filter { firmwareTypes.contains(it.firmwareType) }
            .sumOf { it.data?.size ?: 0 }
            .toLong()
    }

    /**
     * Returns true only when the versioned folder exists and contains an "en" subfolder. The
     * folder listings below are only logged and do not affect the result.
     */
    override fun hasFirmwareInCache(deviceKey: String, firmwareVersion: String, fileName: String): Boolean {
        val firmwareMainFile = File(
            firmwareMainDir, getFirmwareDir(deviceKey, firmwareVersion)
        )
        // check if firmware dir and files exist or not
        if (firmwareMainFile.exists()) {
            firmwareMainFile.list()?.forEach {
                Timber.d("firmware main dir: $it")
            }

            val firmwareFilesDir = File(firmwareMainFile, "en")

            firmwareFilesDir.list()?.forEach {
                Timber.d("firmware dir: $it")
            }
            Timber.d("firmware dir / files already exist")

            return (firmwareFilesDir.isDirectory && firmwareFilesDir.exists())
        } else {
            Timber.d("firmware dir does not exist")
        }
        return false
    }

    override suspend fun postDownload() {
        Timber.i("Unzipping Firmware File")
        // The version comes from the cached manifest, and the !! throws a NullPointerException
        // when no manifest is cached or its version is null.
        unzipFirmware(cloudDevice.deviceKey, firmwareManifestDiskCache.get(cloudDevice.deviceKey)?.firmwareVersion!!)
    }
}
