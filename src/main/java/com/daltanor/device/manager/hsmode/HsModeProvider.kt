/*
 * Contract for the mode feature: callers parse or read the device value, then observe state or
 * send actions; the dashboard callback is registered separately.
 */
package com.daltanor.device.manager.hsmode

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.HsModeAction
import com.daltanor.device.model.HsModeState
import kotlinx.coroutines.flow.StateFlow

interface HsModeProvider {
    val hsModeFeature: FeatureItem
    val hsModeState: StateFlow<HsModeState>
    fun setUpdateHsModeFeature(updateDashboardFeature: () -> Unit)
    suspend fun parseHsMode(bytes: ByteArray)
    suspend fun readHsMode()
    fun sendAction(action: HsModeAction)
}
