/*
 * Contract for an ANC feature source: it exposes the current mode as a StateFlow and a
 * FeatureItem, reads and parses device mode bytes, sends user actions, and takes a
 * dashboard-refresh callback.
 */
package com.daltanor.device.manager.anc

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.ANCAction
import com.daltanor.device.state.ANCModeState
import kotlinx.coroutines.flow.StateFlow

interface ANCProvider {

    /**
     * The supported modes, with the one the device reports marked selected.
     */
    val ancModeState: StateFlow<ANCModeState>
    val ANCFeature: FeatureItem

    suspend fun readANCMode()
    fun sendAction(action: ANCAction)
    fun setUpdateANCFeature(updateDashboardFeature: () -> Unit)
    suspend fun parseANCMode(ancModeBytes: ByteArray)
    fun updateANCModeState()
}
