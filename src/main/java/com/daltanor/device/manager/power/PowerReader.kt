/*
 * Declares a cached power mode, its setter, a suspend device read and raw byte parsing.
 */
package com.daltanor.device.manager.power

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface PowerReader {

    val power: PowerEnum

    fun updatePower(
        value: PowerEnum
    )

    suspend fun readPower(
        bleProvider: BleProvider
    )

    fun parsePower(

        bytes: ByteArray

    )

}
