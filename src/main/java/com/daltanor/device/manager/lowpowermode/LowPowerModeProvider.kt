/*
 * Contract for showing low power mode as a dashboard feature, loading it from bytes or BLE,
 * changing it from UI actions and refreshing the dashboard afterwards.
 */
package com.daltanor.device.manager.lowpowermode

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.LowPowerModeUIAction

interface LowPowerModeProvider {

    val lowPowerModeFeature: FeatureItem

    suspend fun parseLowPowerMode(bytes: ByteArray)

    suspend fun readLowPowerMode()

    fun sendAction(action: LowPowerModeUIAction)

    fun setUpdateLowPowerModeFeature(updateDashboardFeature: () -> Unit)
}
