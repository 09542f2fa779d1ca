package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface ANCModeWriter {
    suspend fun setANCMode(
        bleProvider: BleProvider,
        ancID: Int,
        ancLevel: Int = 0
    )
}
