package com.daltanor.device.manager.impl.barracuda.t2

/**
 * Runs the battery state refresh on this device manager.
 */
internal fun BarracudaDeviceManager.runBatteryStateUpdate() {
    updateBatteryState()
}
