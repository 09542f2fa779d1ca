/*
 * Joins the reader and writer contracts into a single handler type.
 */
package com.daltanor.device.manager.gamemode

interface GameModeReadWriteHandler : GameModeReader, GameModeWriter {
}
