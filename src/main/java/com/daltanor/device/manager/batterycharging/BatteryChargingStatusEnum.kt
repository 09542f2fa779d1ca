/*
 * Charging states keyed by protocol id; fromInt throws NoSuchElementException for any id without
 * an entry.
 */
package com.daltanor.device.manager.batterycharging

enum class BatteryChargingStatusEnum(val id: Int) {
    UNSUPPORTED(-1),
    NOT_CHARGING(0),
    CHARGING(1),
    CHARGING_ERROR(2); ///charging with error

    companion object {
        fun fromInt(id: Int) = BatteryChargingStatusEnum.entries.first { it.id == id }
    }
}
