/*
 * Connects UI equalizer actions to a read/write handler that talks to the device over BLE, and
 * republishes the handler's band values through a StateFlow. Single and batch band changes travel
 * through separate shared flows that are debounced by 50 ms. Each write then runs on the
 * single-thread scope's context, and the state is refreshed from the handler afterwards. Reset
 * bypasses the debounce. Reads and parses are only forwarded to the handler, so the state changes
 * only when updateCustomEqualizerState runs.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.state.CustomEqualizerState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

internal open class CustomEqualizerProviderImpl constructor(
    private val readWriteHandler: CustomEqualizerReadWriteHandler =
        P3CustomEqualizerReadWriteHandlerImpl(),
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
) : CustomEqualizerProvider {
    private val _customEqualizerState = MutableStateFlow(CustomEqualizerState())
    override val customEqualizerState: StateFlow<CustomEqualizerState> get() = _customEqualizerState

    override val customBandMaxValue: Int get() = readWriteHandler.customBandMaxValue
    override val customBandStepValue: Int get() = readWriteHandler.customBandStepValue

    /**
     * The one-slot buffer lets the non-suspending tryEmit in sendAction keep a value while the
     * collector is busy; if that slot is already full, tryEmit returns false and the action is not
     * delivered.
     */
    private val bandValue = MutableSharedFlow<CustomEqualizerUIAction.SetBandValue>(
        extraBufferCapacity = 1
    )
    private val bandValues = MutableSharedFlow<CustomEqualizerUIAction.SetBandValues>(
        extraBufferCapacity = 1
    )

    init {
        // debounce(50) passes on only the last value after 50 ms without a new one, so actions
        // sent at 0, 20 and 40 ms produce a single write of the 40 ms value at about 90 ms.
        bandValue
            .debounce(50)
            .onEach { bandValue ->
                withContext(coroutineScopes.singleThread.coroutineContext) {
                    // Writes run on the single-thread scope's context, which is also where reset
                    // launches, so single, batch and reset handler writes all share that one
                    // thread.
                    readWriteHandler.setCustomEqualizer(
                        bleProvider,
                        bandValue.index,
                        bandValue.value
                    )
                }
                // The state is refreshed after the write returns, so it shows the handler's values
                // once this change has been applied.
                updateCustomEqualizerState()
            }.launchIn(coroutineScopes.default)

        bandValues
            .debounce(50)
            .onEach { bandValues ->
                withContext(coroutineScopes.singleThread.coroutineContext) {
                    readWriteHandler.setCustomEqualizerBatch(
                        bleProvider,
                        bandValues.values
                    )
                }
                updateCustomEqualizerState()
            }.launchIn(coroutineScopes.default)
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
        readWriteHandler.parseCustomEqualizer(bytes = bytes)
    }

    override suspend fun readCustomEqualizer() {
        readWriteHandler.readCustomEqualizer(bleProvider)
    }

    override fun sendAction(action: CustomEqualizerUIAction) {
        // Action types other than these three are only logged.
        when (action) {
            is CustomEqualizerUIAction.SetBandValue -> bandValue.tryEmit(action)
            is CustomEqualizerUIAction.SetBandValues -> bandValues.tryEmit(action)
            is CustomEqualizerUIAction.Reset -> {
                // Reset has no debounce: it launches directly on the single-thread scope and
                // refreshes the state when the reset completes.
                coroutineScopes.singleThread.launch {
                    readWriteHandler.resetCustomEqualizer(bleProvider)
                    updateCustomEqualizerState()
                }
            }
            else -> {
                Timber.d("Else block => $action")
            }
        }
    }

    override fun updateCustomEqualizerState() {
        // Only the values field is replaced and the rest of the current state is kept; update
        // repeats the copy if the state changed concurrently.
        _customEqualizerState.update { currentState ->
            currentState.copy(
                values = readWriteHandler.customBandValues
            )
        }
    }
}
