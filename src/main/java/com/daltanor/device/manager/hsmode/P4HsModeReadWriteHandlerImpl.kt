/*
 * Wires the P4 reader and writer, both built from one V4ProtocolUtils, into the shared read/write
 * handler.
 */
package com.daltanor.device.manager.hsmode

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4HsModeReadWriteHandlerImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    reader: HsModeReader = P4HsModeReaderImpl(v4ProtocolUtils),
    writer: HsModeWriter = P4HsModeWriterImpl(v4ProtocolUtils)
) : HsModeReadWriteHandlerImpl(reader, writer)
