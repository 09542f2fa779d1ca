/*
 * Contract for the device lifecycle: suspending connect, pair, disconnect, read and
 * dashboard-populating calls, with StateFlows publishing connection, dashboard, common and
 * settings state. Plain read-only flags report connection, read completion and whether settings
 * are read in the dashboard; firmwareUpdateInProgress is the only property callers can write.
 */
package com.daltanor.device.manager

import com.daltanor.bluetooth.data.datasource.common.ConnectionState
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.device.state.CommonState
import com.daltanor.device.state.DashboardListItemState
import com.daltanor.device.state.SettingsListItemState
import kotlinx.coroutines.flow.StateFlow

interface DeviceManager {

    suspend fun connect(razerDevice: RazerDevice)

    suspend fun pairDevice()

    suspend fun disconnect()

    suspend fun readAllSettings()

    suspend fun readDeviceSettings()

    suspend fun populateDashboard()

    /**
     * Connection state of the device's BLE link.
     */
    val connectionState: StateFlow<ConnectionState>

    val dashboardListItemState: StateFlow<DashboardListItemState>

    val commonState: StateFlow<CommonState>

    val settingsListItemState: StateFlow<SettingsListItemState>

    val readSettingsInDashboard: Boolean

    val isConnected: Boolean

    val isReadCompleted: Boolean

    var firmwareUpdateInProgress: Boolean
}
