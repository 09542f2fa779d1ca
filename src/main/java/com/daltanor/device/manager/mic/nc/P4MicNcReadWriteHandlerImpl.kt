/*
 * Builds the base handler from the P4 reader and writer. Unless others are passed in, both are
 * made from the same V4ProtocolUtils.
 */
package com.daltanor.device.manager.mic.nc

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4MicNcReadWriteHandlerImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    reader: MicNcReader = P4MicNcReaderImpl(v4ProtocolUtils),
    writer: MicNcWriter = P4MicNcWriterImpl(v4ProtocolUtils)
) : MicNcReadWriteHandlerImpl(reader, writer)
