/*
 * Contract for firmware handling: it lists firmware types, runs a suspending download reported as
 * FileDownloadStatus, and has a separate suspending postDownload step. The cache check keys on
 * device, version and file name.
 */
package com.daltanor.domain.repository

import com.daltanor.domain.model.FileDownloadStatus
import com.daltanor.domain.model.FirmwareFile
import com.daltanor.domain.model.FirmwareType

interface FirmwareManagerRepository {
    fun getFirmwareTypes(): List<FirmwareType>
    suspend fun downloadFirmware(): FileDownloadStatus
    fun hasFirmwareInCache(deviceKey: String, firmwareVersion: String, fileName: String): Boolean
    suspend fun postDownload()
    fun getTotalFileSize(firmwareFiles: List<FirmwareFile>): Long
}
