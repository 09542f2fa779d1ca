/*
 * Declares a current brightness and effect and three ways to refresh them: direct update calls,
 * suspend reads through a BleProvider, and synchronous parsing of raw bytes.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.ChromaEffect

interface ChromaEffectReader {
    val chromaBrightness: Int
    val chromaEffect: ChromaEffect

    suspend fun updateChromaBrightness(brightness: Int)
    suspend fun updateChromaEffect(chromaEffect: ChromaEffect)

    suspend fun readChromaBrightness(bleProvider: BleProvider)
    suspend fun readChromaEffect(bleProvider: BleProvider)

    fun parseChromaBrightness(chromaBrightnessBytes: ByteArray)
    fun parseChromaEffect(chromaEffectBytes: ByteArray)
}
