/*
 * Contract for exposing the gesture on/off state as a StateFlow, changing it through actions, and
 * refreshing it from a device read or raw response bytes.
 */
package com.daltanor.device.manager.gesture

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.Gesture
import kotlinx.coroutines.flow.StateFlow

interface GestureStateProvider {
    val gestureState: StateFlow<Gesture.State>
    val gestureStateFeature: FeatureItem

    fun sendAction(action: Gesture.Action)
    fun setUpdateGestureStateFeature(updateSettingFeature: () -> Unit)
    suspend fun parseGestureState(bytes: ByteArray)
    suspend fun readGestureState()
}
