/*
 * Plugs the P3 reader and writer into the shared read/write handler base as defaults, and callers
 * may pass their own instead.
 */
package com.daltanor.device.manager.gamemode

internal class P3GameModeReadWriteHandlerImpl(
    gameModeReader: GameModeReader = P3GameModeReaderImpl(),
    gameModeWriter: GameModeWriter = P3GameModeWriterImpl()
) :
    GameModeReadWriteHandlerImpl(gameModeReader, gameModeWriter)
