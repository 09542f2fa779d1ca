/*
 * Adds version-aware lookup to FirmwareManagerRepository: a version string becomes a list of
 * comparable Version values, which getFirmwareFiles takes along with a language id.
 */
package com.daltanor.domain.repository

import com.daltanor.domain.model.FirmwareFile
import io.github.g00fy2.versioncompare.Version

interface ZipFirmwareManagerRepository : FirmwareManagerRepository {
    fun getFirmwareFiles(
        mainFirmwareVersion: String,
        firmwareVersion: List<Version>,
        languageId: Int
    ): List<FirmwareFile>

    suspend fun getFirmwareVersion(firmwareVersion: String): List<Version>
}
