/*
 * Joins a reader and a writer into one handler. Reading, parsing, the current mode and direct mode
 * updates all go to the reader, while setAutoStandBy writes through the writer and then stores the
 * new mode back in the reader. The handler keeps no mode of its own, so autoStandByMode shows
 * whatever the reader last parsed, read or was given.
 */
package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandByReader
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByIndexBased
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByNoa
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandBySecondBased
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByTimeBased
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass.AutoStandByUnsupported
import timber.log.Timber

class AutoStandByReadWriteHandlerImpl(
    private val autoStandByReader: AutoStandByReader,
    private val autoStandByWriter: AutoStandByWriter
): AutoStandByReadWriteHandler {
    /**
     * Asked of the reader on each access, never cached.
     */
    override val autoStandByMode: AutoStandBySealedClass
        get() = autoStandByReader.autoStandByMode

    override fun parseAutoStandBy(autoStandByModeBytes: ByteArray) {
        autoStandByReader.parseAutoStandBy(autoStandByModeBytes)
    }

    override suspend fun readAutoStandBy(bleProvider: BleProvider) {
        autoStandByReader.readAutoStandBy(bleProvider)
    }

    /**
     * Writes first, then, once the device answered, records the new id locally in the same shape as
     * the current mode, without waiting for a read-back. A failed write records nothing and
     * returns false.
     */
    override suspend fun setAutoStandBy(bleProvider: BleProvider, autoStandbyId: Int): Boolean {
        if (!autoStandByWriter.setAutoStandBy(bleProvider, autoStandbyId)) return false
        // The subclass of the current mode decides how the id becomes a mode. For example, while
        // an AutoStandByTimeBased is held, the id goes through AutoStandByTimeBased.Mode.fromInt
        // and a new AutoStandByTimeBased is stored, so the local mode keeps its shape.
        when(autoStandByReader.autoStandByMode){
            is AutoStandByNoa -> updateAutoStandBy(AutoStandByNoa(AutoStandByNoa.Mode.fromInt(autoStandbyId)))
            is AutoStandBySecondBased -> updateAutoStandBy(AutoStandBySecondBased(AutoStandBySecondBased.Mode.fromInt(autoStandbyId)))
            is AutoStandByTimeBased -> updateAutoStandBy(AutoStandByTimeBased(AutoStandByTimeBased.Mode.fromInt(autoStandbyId)))
            is AutoStandByIndexBased -> updateAutoStandBy(AutoStandByIndexBased(AutoStandByIndexBased.Mode.fromInt(autoStandbyId)))
            // Here the write has already succeeded on the device, but the local mode is left
            // unchanged and the method still returns true.
            AutoStandByUnsupported -> Timber.d("Unsupported AutoStandBy")
        }
        return true
    }

    override fun updateAutoStandBy(autoStandByMode: AutoStandBySealedClass) {
        autoStandByReader.updateAutoStandBy(autoStandByMode)
    }
}
