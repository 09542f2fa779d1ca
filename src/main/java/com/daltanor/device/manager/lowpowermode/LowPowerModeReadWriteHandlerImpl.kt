package com.daltanor.device.manager.lowpowermode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class LowPowerModeReadWriteHandlerImpl(
    private val lowPowerModeReader: LowPowerModeReader = LowPowerModeReaderImpl(),
    private val lowPowerModeWriter: LowPowerModeWriter = AmeliaLowPowerModeWriterImpl()
) : LowPowerModeReadWriteHandler {

    override val lowPowerMode: LowPowerModeEnum
        get() = lowPowerModeReader.lowPowerMode

    override fun parseLowPowerMode(lowPowerModeBytes: ByteArray) {

        lowPowerModeReader.parseLowPowerMode(lowPowerModeBytes)
    }

    override suspend fun readLowPowerMode(bleProvider: BleProvider) {

        lowPowerModeReader.readLowPowerMode(bleProvider)
    }

    override suspend fun setLowPowerMode(bleProvider: BleProvider, modeId: Int): Boolean {

        if (!lowPowerModeWriter.setLowPowerMode(bleProvider, modeId)) return false

        // The cached mode is set only after the device answered the write; if the write fails or
        // throws, the cache keeps the old value.
        updateLowPowerMode(LowPowerModeEnum.fromInt(modeId))
        return true
    }

    override fun updateLowPowerMode(lowPowerMode: LowPowerModeEnum) {

        lowPowerModeReader.updateLowPowerMode(lowPowerMode)
    }
}
