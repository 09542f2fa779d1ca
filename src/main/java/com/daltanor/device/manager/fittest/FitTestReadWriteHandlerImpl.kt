/*
 * Exposes fit-test reading and writing through one handler that forwards every call. Reads and
 * pushed byte updates go to the reader, which keeps the latest wear and fit states returned by the
 * two properties. Start and stop commands go to the writer.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class FitTestReadWriteHandlerImpl(
    private val fitTestReader: FitTestReader = FitTestReaderImpl(),
    private val fitTestWriter: FitTestWriter = AmeliaFitTestWriterImpl(),
) : FitTestReadWriteHandler {
    /**
     * Returns whatever state the reader last stored; this class keeps no copy of its own.
     */
    override val earbudsFitStatus: AmeliaEarbudFitState
        get() = fitTestReader.earbudsFitStatus

    override val earbudsWearingStatus: AmeliaEarbudWearState
        get() = fitTestReader.earbudsWearingStatus

    override suspend fun readEarbudFitStatus(bleProvider: BleProvider) {
        return fitTestReader.readEarbudFitStatus(bleProvider)
    }

    override suspend fun setStartFitTest(bleProvider: BleProvider) {
        return fitTestWriter.setStartFitTest(bleProvider)
    }

    override suspend fun setStopFitTest(bleProvider: BleProvider) {
        return fitTestWriter.setStopFitTest(bleProvider)
    }

    override fun updateEarbudFitStatus(byteArray: ByteArray) {
        return fitTestReader.updateEarbudFitStatus(byteArray)
    }

    override fun updateEarbudStatus(byteArray: ByteArray) {
        return fitTestReader.updateEarbudStatus(byteArray)
    }
}
