/*
 * Splits fit test work between a reader, which handles status reads and incoming update bytes and
 * holds the fit and wear status, and a writer, which sends the start and stop commands. Every
 * member forwards to one of the two.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils

/**
 * By default the reader and writer are both built with the v4ProtocolUtils passed here.
 */
class P4EarbudFitTestReadWriteHandlerImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val reader: FitTestReader = P4EarbudFitTestReaderImpl(
        v4ProtocolUtils = v4ProtocolUtils
    ),
    private val writer: FitTestWriter = P4EarbudEarbudFitTestWriterImpl(
        v4ProtocolUtils = v4ProtocolUtils
    )
) : P4EarbudFitTestReadWriteHandler {

    /**
     * Computed getters, so each access returns whatever the reader holds at that moment, including
     * the effect of the latest update call.
     */
    override val earbudsFitStatus: AmeliaEarbudFitState get() {
        return reader.earbudsFitStatus
    }

    override val earbudsWearingStatus: AmeliaEarbudWearState get() {
        return reader.earbudsWearingStatus
    }

    override suspend fun readEarbudFitStatus(bleProvider: BleProvider) {
        reader.readEarbudFitStatus(bleProvider)
    }

    override suspend fun setStartFitTest(bleProvider: BleProvider) {
        writer.setStartFitTest(bleProvider)
    }

    override suspend fun setStopFitTest(bleProvider: BleProvider) {
        writer.setStopFitTest(bleProvider)
    }

    override fun updateEarbudFitStatus(byteArray: ByteArray) {
        reader.updateEarbudFitStatus(byteArray)
    }

    override fun updateEarbudStatus(byteArray: ByteArray) {
        reader.updateEarbudStatus(byteArray)
    }
}
