package com.daltanor.device.manager.impl.common.firmware

import com.daltanor.device.model.FirmwareStatus
import io.github.g00fy2.versioncompare.Version

/**
 * The interface defines the core functions used to detect whether a firmware update is required.
 */
interface FirmwareUpdateChecker {
    /**
     * Checks whether a firmware update is required.
     *
     * @param deviceFirmwareVersions device current firmware version
     * @return  the update availability on the firmware of this device
     */
    suspend fun isFirmwareUpdateRequired(deviceFirmwareVersions: Array<Version>): FirmwareStatus
}
