/*
 * Combines one ChromaEffectReader and one ChromaEffectWriter, by default the V3 implementations.
 * Reads, parses and cache updates go straight to the reader, which holds the current brightness
 * and effect. The setters compare the requested value with the reader's value, send it through the
 * writer only when it differs, and then refresh the reader.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.ChromaEffect
import timber.log.Timber

class ChromaEffectReadWriteHandlerImpl(
    private val chromaEffectReader: ChromaEffectReader = V3ChromaEffectReaderImpl(),
    private val chromaEffectWriter: ChromaEffectWriter = V3ChromaEffectWriterImpl(),
) : ChromaEffectReadWriteHandler {

    override val chromaBrightness: Int
        get() = chromaEffectReader.chromaBrightness

    override val chromaEffect: ChromaEffect
        get() = chromaEffectReader.chromaEffect

    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        chromaEffectReader.parseChromaBrightness(chromaBrightnessBytes)
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        // This is logged before parsing, so it shows the effect held before these bytes are
        // applied.
        Timber.d("parse chromaEffect= $chromaEffect")
        chromaEffectReader.parseChromaEffect(chromaEffectBytes)
    }

    override suspend fun readChromaBrightness(bleProvider: BleProvider) {
        chromaEffectReader.readChromaBrightness(bleProvider)
    }

    override suspend fun readChromaEffect(bleProvider: BleProvider) {
        chromaEffectReader.readChromaEffect(bleProvider)
    }

    override suspend fun setChromaBrightness(bleProvider: BleProvider, brightness: Int) {
        // The skip compares against the reader's last parsed, read or updated value. For example,
        // with 50 held, a request for 50 sends nothing, while a request for 70 writes 70 and then
        // stores it.
        val oldBrightness = chromaEffectReader.chromaBrightness
        Timber.d("oldBrightness = $oldBrightness")
        Timber.d("brightness = $brightness")
        if (oldBrightness == brightness) {
            Timber.d("Brightness is same value skip sending brightness command")
            return
        }
        // The cache changes only after the write returns. If the write throws, the reader keeps
        // the old brightness.
        chromaEffectWriter.setChromaBrightness(bleProvider, brightness)
        updateChromaBrightness(brightness)
    }

    override suspend fun setChromaEffect(bleProvider: BleProvider, chromaEffect: ChromaEffect) {
        val oldChromaEffect = chromaEffectReader.chromaEffect
        Timber.d("oldChromaEffect = $oldChromaEffect")
        Timber.d("newChromaEffect = $chromaEffect")
        if (oldChromaEffect == chromaEffect) {
            Timber.d("Chroma Effect is same value skip sending Chroma Effect command")
            return
        }
        chromaEffectWriter.setChromaEffect(bleProvider, chromaEffect)
        // An ON effect is read back from the device instead of being stored as requested. Every
        // other effect is stored exactly as it was sent.
        if (chromaEffect is ChromaEffect.ON) {
            readChromaEffect(bleProvider)
        } else {
            updateChromaEffect(chromaEffect)
        }
    }

    override suspend fun updateChromaBrightness(brightness: Int) {
        chromaEffectReader.updateChromaBrightness(brightness)
    }

    override suspend fun updateChromaEffect(chromaEffect: ChromaEffect) {
        Timber.d("update chromaEffect= $chromaEffect")
        chromaEffectReader.updateChromaEffect(chromaEffect)
    }
}
