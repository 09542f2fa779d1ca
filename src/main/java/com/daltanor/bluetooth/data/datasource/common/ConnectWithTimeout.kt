/*
 * Opens a direct connection to the device within a timeout the caller gives, then runs init.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothDevice
import no.nordicsemi.android.ble.ktx.suspend

internal suspend fun RazerBleProviderImpl.connectWithTimeout(device: BluetoothDevice, timeout: Long) {
    // Only one attempt is made, and suspend() throws if it fails.
    connect(device)
        .retry(0, 100)
        .useAutoConnect(false)
        .timeout(timeout)
        .suspend()
    init()
}
