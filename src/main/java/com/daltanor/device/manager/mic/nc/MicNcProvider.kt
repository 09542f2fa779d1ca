package com.daltanor.device.manager.mic.nc

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.MicAction
import com.daltanor.device.model.MicNcState

import kotlinx.coroutines.flow.StateFlow

interface MicNcProvider {
        /**
        * The meta data of the feature
        */
    val micNcFeature: FeatureItem

    /**
     * Mic Noise Cancelling state
     */
    val micNcState: StateFlow<MicNcState>

    suspend fun parseMicNc(bytes: ByteArray)

    /**
     * For read Mic Noise Cancelling from device
     */
    suspend fun readMicNc()

        /**
        * Set Mic Noise Cancelling state
     * @param action the action to be sent
     */
        fun sendAction(action: MicAction.SetNcState)

    fun setUpdateMicNcFeature(updateDashboardFeature: () -> Unit)
}
