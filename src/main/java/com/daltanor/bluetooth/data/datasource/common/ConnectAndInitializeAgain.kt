/*
 * Opens a direct connection to the device with no retries and a 15000 ms limit, then runs init.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.ktx.suspend

internal suspend fun RazerBleProviderImpl.connectAndInitializeAgain(device: BluetoothDevice) {
    connect(device)
        .retry(0, 100)
        .useAutoConnect(false)
        .timeout(15000)
        .suspend()
    init()
}
