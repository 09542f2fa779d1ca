/*
 * Sends chroma effect and brightness writes to a BLE device through two shared flows that keep
 * only the latest pending value. Both flows are collected on the single-thread scope, and one
 * mutex keeps the two writes from overlapping. Callers emit through emitChromaEffect or
 * emitChromaBrightness, which return at once and log analytics. The collectors write through the
 * read-write handler and log failures instead of rethrowing. After each effect write, the UI
 * callback set by setUpdateChromaFeature runs on the UI context, if one has been set.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.device.state.ChromaState
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.dorlaren.model.ChromaKitMode
import timber.log.Timber

abstract class AbstractChromaProviderImpl(
    val bleProvider: BleProvider,
    val coroutineScopes: CoroutineScopes,
    chromaConfigDiskCache: ChromaConfigDiskCache,
    chromaColorListDiskCache: ChromaColorListDiskCache,
    chromaEffectReaderWriteHandler: ChromaEffectReadWriteHandler,
    supportedChromaModes: ArrayList<ChromaKitMode>,
    val analyticsHandler: ChromaAnalyticsHandler? = null,
) : BaseChromaProviderImpl(
    bleProvider,
    coroutineScopes,
    chromaConfigDiskCache,
    chromaColorListDiskCache,
    supportedChromaModes,
    chromaEffectReaderWriteHandler
) {
    /**
     * Stays uninitialized until setUpdateChromaFeature is called. The effect collector checks
     * isInitialized first, so effect writes before then skip the UI update.
     */
    protected lateinit var _updateFeature: () -> Unit
    /**
     * Shared by both collectors, so an effect write and a brightness write are never in flight at
     * the same time.
     */
    private val mutex = Mutex()

    /**
     * Only one pending value fits beyond the active collector. When the buffer is full the oldest
     * pending value is dropped, so rapid changes always end on the latest value.
     */
    val _chromaEffectFlow = MutableSharedFlow<ChromaEffect>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Works the same way as the effect flow. For example, if 10 is being written and 20 then 30
     * are emitted, 20 is dropped and only 30 is written next.
     */
    val _chromaBrightnessFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Exposed read-only through chromaState.
     */
    val _chromaState = MutableStateFlow(ChromaState())

    init {
        setupFlowHandlers()
    }

    private fun setupFlowHandlers() {
        _chromaEffectFlow.onEach { effect ->
            mutex.withLock {
                try {
                    // Exceptions are logged and swallowed so that one failed write does not end
                    // the collector and stop all later effect writes.
                    chromaEffectReaderWriteHandler.setChromaEffect(bleProvider, effect)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            // Runs after the mutex is released, so a brightness write does not wait for the UI
            // callback.
            try {
                // The callback runs in the UI scope's context while the collector itself stays on
                // the single-thread scope.
                withContext(coroutineScopes.ui.coroutineContext) {
                    if (::_updateFeature.isInitialized) {
                        _updateFeature.invoke()
                    }
                }
            } catch (e: Exception) {
                Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
            }
        }.launchIn(coroutineScopes.singleThread)

        _chromaBrightnessFlow.onEach { brightness ->
            mutex.withLock {
                try {
                    chromaEffectReaderWriteHandler.setChromaBrightness(bleProvider, brightness)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }.launchIn(coroutineScopes.singleThread)
    }

    open fun emitChromaBrightness(brightness: Int) {
        // The tryEmit result is ignored, so analytics is logged even for values superseded before being written.
        _chromaBrightnessFlow.tryEmit(brightness)
        analyticsHandler?.logChromaBrightnessAnalytics(brightness)
    }

    open fun emitChromaEffect(effect: ChromaEffect) {
        // With DROP_OLDEST, tryEmit always succeeds, replacing any effect that is still pending
        // and not yet written.
        _chromaEffectFlow.tryEmit(effect)
        analyticsHandler?.logChromaEffectAnalytics(effect)
    }

    override val chromaState: StateFlow<ChromaState> get() {
        return _chromaState
    }

    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        chromaEffectReaderWriteHandler.parseChromaBrightness(chromaBrightnessBytes)
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        chromaEffectReaderWriteHandler.parseChromaEffect(chromaEffectBytes)
    }

    override suspend fun readChromaBrightness() {
        chromaEffectReaderWriteHandler.readChromaBrightness(bleProvider)
    }

    override suspend fun readChromaEffect() {
        chromaEffectReaderWriteHandler.readChromaEffect(bleProvider)
    }

    /**
     * @implNote If the [_updateFeature] is not set, the chroma effect will not be updated in the UI.
     */
    override fun setUpdateChromaFeature(updateDashboardFeature: () -> Unit) {
        // Replaces any earlier callback, and the next completed effect write invokes the new one.
        this._updateFeature = updateDashboardFeature
    }
}
