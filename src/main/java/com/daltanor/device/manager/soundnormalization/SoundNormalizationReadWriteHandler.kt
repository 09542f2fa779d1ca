/*
 * Combines the reader and writer contracts into one handler type.
 */
package com.daltanor.device.manager.soundnormalization

interface SoundNormalizationReadWriteHandler : SoundNormalizationReader, SoundNormalizationWriter {
}
