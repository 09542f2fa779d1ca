/*
 * Declares the reader contract: fetch the setting over BLE, decode raw bytes into it, overwrite it
 * directly, and return the cached value.
 */
package com.daltanor.device.manager.soundnormalization

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface SoundNormalizationReader {
    fun getSoundNormalization(): SoundNormalizationEnum
    fun parseSoundNormalization(bytes: ByteArray)
    suspend fun readSoundNormalization(bleProvider: BleProvider)
    fun updateSoundNormalization(value: SoundNormalizationEnum)
}
