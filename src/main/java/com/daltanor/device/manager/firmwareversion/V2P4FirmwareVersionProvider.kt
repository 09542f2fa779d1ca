/*
 * Exposes firmware versions both as a plain list and as an observable FirmwareState, with a
 * suspending read and a launch-and-return refresh.
 */
package com.daltanor.device.manager.firmwareversion

import com.daltanor.device.model.FirmwareState
import kotlinx.coroutines.flow.StateFlow
import io.github.g00fy2.versioncompare.Version

interface V2P4FirmwareVersionProvider {
    val firmwareVersionState: StateFlow<FirmwareState>
    val firmwareVersions: List<Version>
    suspend fun readFirmwareVersion()
    fun updateFirmwareVersionState()
}
