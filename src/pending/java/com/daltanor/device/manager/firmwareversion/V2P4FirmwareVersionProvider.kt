package com.daltanor.device.manager.firmwareversion

import com.daltanor.device.model.FirmwareState
import kotlinx.coroutines.flow.StateFlow
import unnamed.Version

interface V2P4FirmwareVersionProvider {
    val firmwareVersionState: StateFlow<FirmwareState>
    val firmwareVersions: List<Version>
    suspend fun readFirmwareVersion()
    fun updateFirmwareVersionState()
}
