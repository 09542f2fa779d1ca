/*
 * Passes reads and parses to a reader and device writes to a writer. Unless they are supplied,
 * both are built from the same V4ProtocolUtils. After a write, it puts the written value into the
 * reader, so gestureState shows the new setting without another read from the device.
 */
package com.daltanor.device.manager.gesture

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4GestureStateReadWriteHandlerImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    private val reader: GestureStateReader = P4GestureStateReaderImpl(v4ProtocolUtils),
    private val writer: GestureStateWriter = P4GestureStateWriterImpl(v4ProtocolUtils),
) : P4GestureStateReadWriteHandler {
    override fun updateGestureState(value: GestureStateEnum) {
        reader.updateGestureState(value)
    }

    override suspend fun setGestureState(bleProvider: BleProvider, value: GestureStateEnum) {
        writer.setGestureState(bleProvider, value)
        // The writer returns no result, so once the call returns, the reader's stored value is set
        // to the requested one.
        updateGestureState(value)
    }

    override val gestureState: GestureStateEnum
        get() = reader.gestureState

    override fun parseGestureState(bytes:ByteArray) = reader.parseGestureState(bytes)

    override suspend fun readGestureState(bleProvider: BleProvider) = reader.readGestureState(bleProvider)
}
