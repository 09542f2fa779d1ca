/*
 * Turns equalizer actions into device writes through a read/write handler and mirrors the
 * handler's band values in a StateFlow. Single-band and batch actions go through separate shared
 * flows that are debounced, written on the single-thread scope, then followed by a state refresh.
 * Reset skips debouncing, runs on the single-thread scope and refreshes on the UI context. The
 * state only copies the handler's values when updateCustomMicEqualizerState runs, so every change
 * to the handler must be followed by that call.
 */
package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.model.CustomMicEqualizerAction
import com.daltanor.device.model.CustomMicEqualizerState
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

@OptIn(FlowPreview::class)
open class CustomMicEqualizerProviderImpl(
    private val readWriteHandler: CustomMicEqualizerReadWriteHandler = P3CustomMicEqualizerReadWriteHandlerImpl(),
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
) : CustomMicEqualizerProvider {

    private val _state = MutableStateFlow(CustomMicEqualizerState())
    override val customMicEqualizerBandMax get() = readWriteHandler.customMicEqualizerBandMax
    override val customMicEqualizerBandStep get() = readWriteHandler.customMicEqualizerBandStep
    override val customMicEqualizerState: StateFlow<CustomMicEqualizerState> get() = _state

    /**
     * With one extra slot and no subscriber delay, tryEmit succeeds while the slot is free; if it
     * is still full, tryEmit returns false and that action is not sent.
     */
    private val bandValue = MutableSharedFlow<CustomMicEqualizerAction.SetBandValue>(extraBufferCapacity = 1)
    private val bandValues = MutableSharedFlow<CustomMicEqualizerAction.SetBandValues>(extraBufferCapacity = 1)

    init {
        // Band writes are debounced so rapid slider changes produce a single device write
        bandValue.debounce(50L).onEach { action ->
            withContext(coroutineScopes.singleThread.coroutineContext) {
                // If two band changes arrive 20 ms apart, only the second passes the 50 ms
                // debounce, so only its index and value are written.
                readWriteHandler.setCustomMicEqualizer(bleProvider, action.index, action.value)
            }
            // Runs after the write returns, so the state reflects the handler's values after this
            // write.
            updateCustomMicEqualizerState()
        }.launchIn(coroutineScopes.default)

        bandValues.debounce(50L).onEach { action ->
            withContext(coroutineScopes.singleThread.coroutineContext) {
                readWriteHandler.setCustomMicEqualizerBatch(bleProvider, action.values)
            }
            updateCustomMicEqualizerState()
        }.launchIn(coroutineScopes.default)
    }

    override suspend fun parseCustomMicEqualizer(bytes: ByteArray) = readWriteHandler.parseCustomMicEqualizer(bytes)

    override suspend fun readCustomMicEqualizer() = readWriteHandler.readCustomMicEqualizer(bleProvider)

    override fun sendAction(action: CustomMicEqualizerAction) {
        // Only these three action types reach the device; any other action is just logged.
        when (action) {
            is CustomMicEqualizerAction.SetBandValue -> bandValue.tryEmit(action)
            is CustomMicEqualizerAction.SetBandValues -> bandValues.tryEmit(action)
            is CustomMicEqualizerAction.Reset -> coroutineScopes.singleThread.launch {
                readWriteHandler.resetCustomMicEqualizer(bleProvider)
                // The state refresh is moved to the UI context, while the reset itself stays on
                // the single-thread scope.
                withContext(coroutineScopes.ui.coroutineContext) {
                    updateCustomMicEqualizerState()
                }
            }

            else -> Timber.d("Else block => $action")
        }
    }

    override fun updateCustomMicEqualizerState() {
        _state.update {
            // The band values go in as the first positional copy argument, and the other fields
            // keep their current values.
            it.copy(
                readWriteHandler.customMicEqualizerBandValues
            )
        }
    }
}
