package com.daltanor.domain.repository

import java.io.File
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository interface for downloading firmware files.
 */
interface FirmwareDownloaderRepository {

    /**
     * Flow of download progress
     */
    val downloadProgress: StateFlow<Double>

    /**
     * Downloads a file from the given URL to the destination directory.
     * @param url URL of the file to download
     * @param directory Directory where the file will be stored
     * @param fileName Name to use for the downloaded file
     * @return Boolean indicating success of the download
     */
    suspend fun downloadFirmware(url: String, directory: File, fileName: String): Boolean
}
