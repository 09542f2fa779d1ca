/*
 * Combines a reader that caches the last known brightness and effect with a writer that sends
 * commands through a BleProvider, behind one handler. Read, parse and update calls go straight to
 * the reader. Set calls compare the request with the reader's cached value, send nothing when they
 * match, and otherwise write first and then refresh the cache. The cached values are the only
 * shared state, so the skip check is only as good as the last read, parse or update.
 */
package com.daltanor.device.manager.chroma.kraken

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaEffectReader
import com.daltanor.device.manager.chroma.ChromaEffectWriter
import timber.log.Timber

/**
 * The defaults build a new reader and writer, so each handler keeps its own cache unless shared
 * instances are passed in.
 */
class ChromaEffectReadWriteHandlerImpl(
    private val chromaEffectReader: ChromaEffectReader = ChromaEffectReaderImpl(),
    private val chromaEffectWriter: ChromaEffectWriter = ChromaEffectWriterImpl()
) : ChromaEffectReadWriteHandler {
    override val chromaBrightness: Int
        get() = chromaEffectReader.chromaBrightness
    override val chromaEffect: ChromaEffect
        get() = chromaEffectReader.chromaEffect

    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        chromaEffectReader.parseChromaBrightness(chromaBrightnessBytes)
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        // This logs the effect cached before parsing, not the parsed result.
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
        Timber.d("[setChromaBrightness] oldBrightness = ${chromaEffectReader.chromaBrightness}")
        Timber.d("[setChromaBrightness] brightness = $brightness")

        // For example, with 50 cached, a request for 50 sends no command. The cache is only
        // changed after the writer returns, so if the write throws, the old value stays.
        if(chromaEffectReader.chromaBrightness == brightness) {
            Timber.d("[setChromaBrightness] Brightness is same value skip sending brightness command")
        }
        else {
            chromaEffectWriter.setChromaBrightness(bleProvider, brightness)
            updateChromaBrightness(brightness)
        }
    }

    override suspend fun setChromaEffect(bleProvider: BleProvider, chromaEffect: ChromaEffect) {
        Timber.d("[setChromaEffect] oldChromaEffect = ${chromaEffectReader.chromaEffect}")
        Timber.d("[setChromaEffect] newChromaEffect = $chromaEffect")

        // Uses the same skip rule as brightness.
        if(chromaEffectReader.chromaEffect == chromaEffect) {
            Timber.d("[setChromaEffect] Chroma Effect is same value skip sending Chroma Effect command")
        }
        else {
            chromaEffectWriter.setChromaEffect(bleProvider, chromaEffect)

            // For ON the effect is read back from the device instead of storing the requested value
            when(chromaEffect) {
                is ChromaEffect.ON -> readChromaEffect(bleProvider)
                else -> updateChromaEffect(chromaEffect)
            }
        }
    }

    /**
     * Only changes the cached value; nothing is sent to the device.
     */
    override suspend fun updateChromaBrightness(brightness: Int) {
        chromaEffectReader.updateChromaBrightness(brightness)
    }

    /**
     * Only updates the cache; setChromaEffect reaches this after a successful write of any effect
     * other than ON.
     */
    override suspend fun updateChromaEffect(chromaEffect: ChromaEffect) {
        Timber.d("update chromaEffect= $chromaEffect")
        chromaEffectReader.updateChromaEffect(chromaEffect)
    }

}
