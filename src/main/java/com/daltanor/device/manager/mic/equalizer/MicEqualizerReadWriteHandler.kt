/*
 * Joins the mic equalizer reader and writer into one handler type.
 */
package com.daltanor.device.manager.mic.equalizer

interface MicEqualizerReadWriteHandler : MicEqualizerReader, MicEqualizerWriter
