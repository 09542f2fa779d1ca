/*
 * Extends the shared scan contract for RazerDevice. Scans can be driven by ScanParam lists, and
 * the device list can be cleared. A scanned device can be looked up by params, a selected device
 * is kept through a setter and getter, and bonding can be checked by address.
 */
package com.daltanor.bluetooth.domain.repository

import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.ScanParam

interface ScanRepository : BaseScanRepository<RazerDevice> {

    /**
     * Use this to start scan with the given scanning params
     */
    suspend fun startScan(scanParams: List<ScanParam>)

    suspend fun clearDeviceList()

    fun findScannedDevice(scanParams: List<ScanParam>): RazerDevice?

    fun setSelectedDevice(device: RazerDevice?)

    fun getCurrentSelectedDevice(): RazerDevice?

    fun isDeviceBonded(address: String): Boolean
}
