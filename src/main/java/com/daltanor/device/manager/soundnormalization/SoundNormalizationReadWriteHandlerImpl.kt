/*
 * Exposes one handler for the sound normalization setting by forwarding each call to a reader or a
 * writer. The reader holds the cached value. After a write, the handler pushes the requested value
 * into that cache, so the getter reflects it without a new read.
 */
package com.daltanor.device.manager.soundnormalization

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class SoundNormalizationReadWriteHandlerImpl(
    private val reader: SoundNormalizationReader = SoundNormalizationReaderImpl(),
    private val writer: SoundNormalizationWriter = SoundNormalizationWriterImpl()
) : SoundNormalizationReadWriteHandler {

    override fun getSoundNormalization(): SoundNormalizationEnum {
        return reader.getSoundNormalization()
    }

    override fun parseSoundNormalization(bytes: ByteArray) {
        reader.parseSoundNormalization(bytes)
    }

    override suspend fun readSoundNormalization(bleProvider: BleProvider) {
        reader.readSoundNormalization(bleProvider)
    }

    override suspend fun setSoundNormalization(bleProvider: BleProvider, id: Int) {
        writer.setSoundNormalization(bleProvider, id)
        // This runs after the write returns, whatever the result, because the writer only logs an
        // error result.
        updateSoundNormalization(SoundNormalizationEnum.fromInt(id))
    }

    override fun updateSoundNormalization(value: SoundNormalizationEnum) {
        reader.updateSoundNormalization(value)
    }
}
