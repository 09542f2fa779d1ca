/*
 * Pairs the P4 reader and writer and hands them to DNDModeReadWriteHandlerImpl; by default both
 * are built from the one V4ProtocolUtils given here.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4DNDModeReadWriteHandlerImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    reader: DNDModeReader = P4DNDModeReaderImpl(v4ProtocolUtils),
    writer: DNDModeWriter = P4DNDModeWriterImpl(v4ProtocolUtils)
) : DNDModeReadWriteHandlerImpl(reader, writer)
