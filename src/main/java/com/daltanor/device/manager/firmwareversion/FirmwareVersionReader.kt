/*
 * Contract for an asynchronous firmware read that exposes both the raw reply bytes and the parsed
 * versions.
 */
package com.daltanor.device.manager.firmwareversion

import io.github.g00fy2.versioncompare.Version

interface FirmwareVersionReader {
    val firmwareVersionBytes: ByteArray
    val firmwareVersions: List<Version>
    suspend fun readFirmwareVersion()
}
