/*
 * Handler type that adds nothing beyond MicMuteReader's read and cache operations.
 */
package com.daltanor.device.manager.mic.state

interface MicMuteReadWriteHandler : MicMuteReader {
}
