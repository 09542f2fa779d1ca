/*
 * Contract for input-source writes: one takes no parameters, the other takes an id and reports
 * success.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface InputSourceWriter {

    suspend fun setInputSource(bleProvider: BleProvider)
    suspend fun setInputSource(bleProvider: BleProvider, id: Int): Boolean
}
