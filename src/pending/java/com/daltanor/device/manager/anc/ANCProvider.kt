package com.daltanor.device.manager.anc

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.ANCAction
import unnamed.y38

interface ANCProvider {

    /**
     * Exposed as a star-projected y38, so callers can read the state but get no typed value out of
     * it.
     */
    val ancModeState: y38<*>
    val ANCFeature: FeatureItem

    suspend fun readANCMode()
    fun sendAction(action: ANCAction)
    fun setUpdateANCFeature(updateDashboardFeature: () -> Unit)
    suspend fun parseANCMode(ancModeBytes: ByteArray)
    fun updateANCModeState()
}
