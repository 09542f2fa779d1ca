/*
 * Declares the quick-connect contract: a feature tile and an observable device state, raw-byte
 * parsing and list updates, a BLE read, UI actions, and a hook for refreshing the feature.
 */
package com.daltanor.device.manager.quickconnect

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.state.QuickConnectState
import kotlinx.coroutines.flow.StateFlow

interface QuickConnectProvider {

    val quickConnectFeature: FeatureItem

    val quickConnectState: StateFlow<QuickConnectState>

    fun setUpdateQuickConnectFeature(updateFeature: () -> Unit)

    fun updateQuickConnectState()

    fun sendAction(action: QuickConnectUIAction)

    suspend fun parseQuickConnect(quickConnectBytes: ByteArray)

    suspend fun updateQuickConnectList(quickConnectBytes: ByteArray)

    suspend fun readQuickConnect()
}
