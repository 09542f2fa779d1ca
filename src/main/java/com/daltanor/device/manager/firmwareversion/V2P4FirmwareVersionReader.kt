/*
 * Contract for an asynchronous firmware read that exposes the parsed list and a public parser from
 * raw bytes to versions.
 */
package com.daltanor.device.manager.firmwareversion

import io.github.g00fy2.versioncompare.Version

interface V2P4FirmwareVersionReader {
    val firmwareVersions: List<Version>
    suspend fun readFirmwareVersion()
    fun parseFirmwareVersion(bytes: ByteArray): List<Version>
}
