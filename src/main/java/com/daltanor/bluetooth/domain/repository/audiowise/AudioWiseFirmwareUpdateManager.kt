/*
 * Declares suspending firmware-update operations. Loading data and checking a CRC report success
 * as a Boolean, while the mode, erase, install and reboot operations return nothing.
 */
package com.daltanor.bluetooth.domain.repository.audiowise

interface AudioWiseFirmwareUpdateManager {
    suspend fun enterOTAMode()

    @Suppress("ArrayInDataClass")
    suspend fun loadOTAInfo(size: Int)

    suspend fun eraseOTARegion()

    @Suppress("ArrayInDataClass")
    suspend fun loadOTAData(data: ByteArray): Boolean

    suspend fun calculateCrc(data: ByteArray): Boolean

    suspend fun installFirmware()

    suspend fun rebootCommand()
}
