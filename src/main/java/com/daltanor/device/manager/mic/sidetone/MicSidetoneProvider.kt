/*
 * Contract for the mic sidetone feature: a dashboard item, observable state, device reads and byte
 * parsing, and user actions sent to the device.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicSidetoneState
import kotlinx.coroutines.flow.StateFlow

interface MicSidetoneProvider {
    val micSidetoneFeature: FeatureItem
    val micSidetoneState: StateFlow<MicSidetoneState>

    /**
     * Registers the callback that the implementation runs on the UI context after a sidetone value
     * has been written.
     */
    fun setUpdateMicSidetoneFeature(updateDashboardFeature: () -> Unit)
    suspend fun parseMicSidetoneState(bytes: ByteArray)
    suspend fun readMicSidetoneState()
    suspend fun parseMicSidetoneVolume(bytes: ByteArray)
    suspend fun readMicSidetoneVolume()
    fun sendAction(action: MicAction)
    fun updateMicSidetoneState()
    fun updateMicSidetoneVolumeState()

}
