/*
 * Builds the base handler from a P4 reader and writer that share one V4ProtocolUtils. The reader
 * gets the handler's own defaultAncLevel, which is 10 unless overridden.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4AncModeReadWriteHandlerImpl(
    private val defaultAncLevel: Int = 10,
    private val v4ProtocolUtils: V4ProtocolUtils,
    ancModeReader: ANCModeReader = P4AncModeReaderImpl(v4ProtocolUtils = v4ProtocolUtils, defaultAncLevel = defaultAncLevel),
    ancModeWriter: ANCModeWriter = P4AncModeWriterImpl(v4ProtocolUtils = v4ProtocolUtils)
) : ANCModeReadWriteHandlerImpl(defaultAncLevel, ancModeReader, ancModeWriter)
