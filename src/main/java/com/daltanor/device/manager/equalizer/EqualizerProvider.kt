/*
 * Contract for an equalizer controller: it exposes the dashboard feature tile, state flows for the
 * equalizer list and the custom-EQ flag, and a way to register a refresh callback. It accepts UI
 * actions and reads or parses the device's equalizer setting.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.state.CustomEQState
import com.daltanor.device.state.EqualizerState
import kotlinx.coroutines.flow.StateFlow

interface EqualizerProvider {
    val equalizerFeature: FeatureItem
    fun initUI()
    fun updateEqualizerState()
    fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit)
    fun getEqualizerListItems()
    suspend fun parseEqualizer(bytes: ByteArray)
    suspend fun readEqualizer()
    val equalizerState: StateFlow<EqualizerState>
    val showCustomEq: StateFlow<CustomEQState>
    fun sendAction(action: EqualizerUIAction)
}
