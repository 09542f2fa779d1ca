package com.daltanor.device.manager.firmwareversion

import unnamed.Version

interface FirmwareVersionReader {
    val firmwareVersionBytes: ByteArray
    val firmwareVersions: List<Version>
    suspend fun readFirmwareVersion()
}
