/*
 * Helpers for the battery mappers. isValidBatteryData returns true when the data is too short:
 * under 5 bytes for TWS, or under 4 otherwise.
 */
@file:JvmName("BatteryStatusReaderKt")

package com.daltanor.device.manager.battery

import timber.log.Timber

fun Int.getValidBatteryValue(): Int {
    return if (this in 0..100) {
        this
    } else {
        Timber.e("Invalid Battery percentage")
        // Any value outside 0..100, such as 150, becomes 100.
        100
    }
}

internal fun ByteArray.isValidBatteryData(isTWS: Boolean): Boolean {
    return this.size < if (isTWS) 5 else 4
}
