/*
 * Contract for holding earbud wear and fit states, filled either by an active BLE read or by raw
 * bytes passed in.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface FitTestReader {

    val earbudsFitStatus: AmeliaEarbudFitState
    val earbudsWearingStatus: AmeliaEarbudWearState

    suspend fun readEarbudFitStatus(bleProvider: BleProvider)

    fun updateEarbudStatus(byteArray: ByteArray)
    fun updateEarbudFitStatus(byteArray: ByteArray)
}
