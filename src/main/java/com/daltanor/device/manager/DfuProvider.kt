/*
 * Contract for firmware updates that also inherits release-note duties: it exposes status, a
 * nullable update state flow and nullable settings, accepts UI actions, and checks device versions
 * passed as an array.
 */
package com.daltanor.device.manager

import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import kotlinx.coroutines.flow.StateFlow
import io.github.g00fy2.versioncompare.Version

interface DfuProvider : ReleaseNotesProvider {

    val firmwareStatus: FirmwareStatus
    val firmwareUpdateState: StateFlow<FirmwareUpdateState?>
    val firmwareUpdateSettings: FirmwareUpdateSettings?
    fun sendAction(action: DfuUIAction)
    suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>)
    suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState)
}
