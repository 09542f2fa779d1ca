/*
 * Binds the shared read/write handler to the P4 reader and writer, both built from one
 * V4ProtocolUtils unless others are passed.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4MicSidetoneReadWriteHandlerImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    reader: MicSidetoneReader = P4MicSidetoneReaderImpl(v4ProtocolUtils),
    writer: MicSidetoneWriter = P4MicSidetoneWriterImpl(v4ProtocolUtils)
) : MicSidetoneReadWriteHandlerImpl(reader, writer)
