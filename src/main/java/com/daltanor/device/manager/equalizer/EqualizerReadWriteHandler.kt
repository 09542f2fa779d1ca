package com.daltanor.device.manager.equalizer

/**
 * Combines the reader and writer roles into the single handler type that the provider depends on.
 */
interface EqualizerReadWriteHandler : EqualizerReader, EqualizerWriter
