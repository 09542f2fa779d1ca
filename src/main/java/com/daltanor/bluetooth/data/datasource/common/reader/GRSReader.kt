package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface GRSReader {
    /**
     * Set by readGRS from the device response.
     */
    val isLeft: Boolean

    suspend fun readGRS(bleProvider: BleProvider)
}
