/*
 * Sends brightness or effect changes through the given BleProvider. It declares no state of its
 * own.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.ChromaEffect

interface ChromaEffectWriter {
    suspend fun setChromaBrightness(bleProvider: BleProvider, brightness: Int)
    suspend fun setChromaEffect(bleProvider: BleProvider, chromaEffect: ChromaEffect)
}
