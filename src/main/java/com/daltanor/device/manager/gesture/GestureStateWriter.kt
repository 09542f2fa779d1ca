/*
 * Contract for sending a new gesture state to the device through a BleProvider.
 */
package com.daltanor.device.manager.gesture

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface GestureStateWriter {
    suspend fun setGestureState(bleProvider: BleProvider, value: GestureStateEnum)
}
