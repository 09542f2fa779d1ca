/*
 * Passes every reader call to the injected reader, which is the P3 reader by default.
 */
package com.daltanor.device.manager.mic.state

class MicMuteReadWriteHandlerImpl(
    private val reader: MicMuteReader = P3MicMuteReaderImpl()
) : MicMuteReadWriteHandler, MicMuteReader by reader {
}
