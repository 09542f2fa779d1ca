/*
 * Keeps a StateFlow of the gesture switch in step with the read/write handler. Every write, read
 * or parse goes to the handler first, and then updateState copies the handler's current enum into
 * the flow. Writes run on the single-thread scope. After a write, an optional callback set through
 * setUpdateGestureStateFeature runs in the UI scope's context, and any exception it throws is
 * logged and dropped.
 */
package com.daltanor.device.manager.gesture

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.Gesture
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class GestureStateProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val readWriteHandler: P4GestureStateReadWriteHandler,
    private val textUtils: TextUtils,
) : GestureStateProvider {
    private val _state = MutableStateFlow(Gesture.State())
    override val gestureState: StateFlow<Gesture.State> = _state

    private var _updateFeature: (() -> Unit)? = null

    /**
     * A new item is built on each access, so the title and description are looked up from the
     * string resources every time.
     */
    override val gestureStateFeature: FeatureItem
        get() = FeatureItem(
            id = FeatureIds.FEATURE_GESTURE_STATE,
            title = textUtils.getString(R.string.gesture_state),
            description = textUtils.getString(R.string.gesture_state_desc)
        )

    override fun sendAction(action: Gesture.Action) {
        when (action) {
            is Gesture.Action.SetState -> {
                coroutineScopes.singleThread.launch {
                    val gse = if (action.stateOn) GestureStateEnum.ENABLED else GestureStateEnum.DISABLED
                    readWriteHandler.setGestureState(bleProvider, gse)
                    // updateState reads the handler's stored value, so it has to run after the
                    // write call has returned.
                    updateState()
                    try {
                        // The callback runs in the UI scope's context. An exception from it is
                        // caught here instead of ending the launched job.
                        withContext(coroutineScopes.ui.coroutineContext) {
                            _updateFeature?.invoke()
                        }
                    } catch (e: Exception) {
                        Timber.e("Skipping _updateFeature.invoke(): ${e.message}")
                    }
                }
            }
        }
    }

    override fun setUpdateGestureStateFeature(updateSettingFeature: () -> Unit) {
        _updateFeature = updateSettingFeature
    }

    override suspend fun readGestureState() {
        readWriteHandler.readGestureState(bleProvider)
        updateState()
    }

    override suspend fun parseGestureState(bytes:ByteArray) {
        readWriteHandler.parseGestureState(bytes)
        updateState()
    }

    private fun updateState() {
        // UNSUPPORTED and DISABLED both come out as stateOn false.
        _state.value = Gesture.State(stateOn = readWriteHandler.gestureState == GestureStateEnum.ENABLED)
    }
}
