/*
 * Three firmware outcomes: none available, already the latest, or an update needed.
 */
package com.daltanor.device.model

enum class FirmwareStatus {
    FIRMWARE_NOT_AVAILABLE,
    ALREADY_HAS_LATEST_FIRMWARE,
    NEED_FIRMWARE_UPDATE;
}
