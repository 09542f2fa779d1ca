/*
 * Contract for reading per-profile remap bytes from a BLE device; getRemap fills
 * laylaT3RemapBytesList.
 */
package com.daltanor.device.manager.layla.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface LaylaT3RemapReader {

    val laylaT3RemapBytesList: List<LaylaT3RemapBytes>

    suspend fun getRemap(bleProvider: BleProvider)

}
