/*
 * Contract exposing firmware status and downloading firmware when the reported device versions
 * require it.
 */
package com.daltanor.device.manager

import com.daltanor.device.model.FirmwareStatus
import io.github.g00fy2.versioncompare.Version

interface FirmwareProvider {

    val firmwareStatus: FirmwareStatus

    suspend fun downloadFirmwareIfRequired(
        deviceFirmwareVersions: Array<Version>,
    )

}
