/*
 * Handler for P4 devices that passes every reader call to a P4 mute reader by default.
 */
package com.daltanor.device.manager.mic.state

import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4MicStateReadWriteHandlerImpl constructor(
    v4ProtocolUtils: V4ProtocolUtils,
    private val reader: MicMuteReader = P4MicMuteReaderImpl(v4ProtocolUtils)
) : MicMuteReadWriteHandler, MicMuteReader by reader {
}
