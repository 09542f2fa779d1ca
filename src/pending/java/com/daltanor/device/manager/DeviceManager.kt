package com.daltanor.device.manager

import com.daltanor.common.domain.model.RazerDevice
import unnamed.StateFlow

/**
 * Connection lifecycle and settings reads for one device, with state exposed as flows.
 */
interface DeviceManager {

    /**
     * Must run before pairing or any settings read.
     */
    suspend fun connect(razerDevice: RazerDevice)

    suspend fun pairDevice()

    suspend fun disconnect()

    suspend fun readAllSettings()

    suspend fun readDeviceSettings()

    suspend fun populateDashboard()

    /**
     * Connection state is exposed as a raw integer code.
     */
    fun getConnectionState(): StateFlow<Int>

    fun getDashboardListItemState(): StateFlow<DashboardListItemState>

    fun getCommonState(): StateFlow<CommonState>

    fun getSettingsListItemState(): StateFlow<SettingsListItemState>

    /**
     * Reports whether settings are read from the dashboard instead of the settings screen.
     */
    fun getReadSettingsInDashboard(): Boolean

    fun isConnected(): Boolean

    fun isReadCompleted(): Boolean

    /**
     * Flag lets callers avoid competing device traffic while firmware is being written.
     */
    fun setFirmwareUpdateInProgress(inProgress: Boolean)

    fun getFirmwareUpdateInProgress(): Boolean
}
