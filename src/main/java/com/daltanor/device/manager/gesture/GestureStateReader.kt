/*
 * Contract for holding the last known gesture state and filling it by a device read, a raw-byte
 * parse or a direct update.
 */
package com.daltanor.device.manager.gesture

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface GestureStateReader {
    val gestureState: GestureStateEnum

    fun parseGestureState(bytes: ByteArray)
    suspend fun readGestureState(bleProvider: BleProvider)
    fun updateGestureState(value: GestureStateEnum)
}
