package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface EqualizerReader {
    fun getEqualizerId(): Int
    fun parseEqualizer(equalizerBytes: ByteArray)
    suspend fun readEqualizer(bleProvider: BleProvider)
    fun updateEqualizer(equalizerId: Int)
}
