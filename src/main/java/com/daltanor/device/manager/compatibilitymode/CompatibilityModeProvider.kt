/*
 * Declares how a compatibility mode feature is read from a device, parsed from raw bytes,
 * described as a settings item and changed through UI actions.
 */
package com.daltanor.device.manager.compatibilitymode

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.CompatibilityModeUIAction

interface CompatibilityModeProvider {

    fun setUpdateCompatibilityModeFeature(updateSettingFeature: () -> Unit)

    suspend fun readCompatibilityMode()

    suspend fun parseCompatibilityMode(compatibilityModeBytes: ByteArray)

    val compatibilityModeFeature: FeatureItem

    fun sendAction(action: CompatibilityModeUIAction)
}
