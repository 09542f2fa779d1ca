/*
 * Contract for a suspending firmware manifest download reporting FileDownloadStatus, plus a
 * per-CloudDevice recency check.
 */
package com.daltanor.domain.repository

import com.daltanor.domain.model.FileDownloadStatus
import com.daltanor.domain.model.cloudmanifest.CloudDevice

interface FirmwareManifestDownloaderRepository {
    suspend fun downloadFirmwareManifest(): FileDownloadStatus
    suspend fun isRecentlyDownloaded(cloudDevice: CloudDevice): Boolean
}
