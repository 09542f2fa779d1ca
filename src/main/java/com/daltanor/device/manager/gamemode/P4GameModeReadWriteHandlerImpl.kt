/*
 * Works like the P3 handler, but the default reader and writer both receive this V4ProtocolUtils,
 * which supplies the transaction ID and, in the writer, the payload wrapping.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.utils.V4ProtocolUtils

internal class P4GameModeReadWriteHandlerImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    gameModeReader: GameModeReader = P4GameModeReaderImpl(v4ProtocolUtils),
    gameModeWriter: GameModeWriter = P4GameModeWriterImpl(v4ProtocolUtils)
) : GameModeReadWriteHandlerImpl(gameModeReader, gameModeWriter)
