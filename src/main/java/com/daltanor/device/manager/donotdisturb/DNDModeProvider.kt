/*
 * Contract for a DND feature source that exposes its dashboard feature item, reads and parses the
 * device mode, and accepts UI actions.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.DNDUIAction

interface DNDModeProvider {

    fun getDNDModeFeature() : FeatureItem
    fun setUpdateDNDModeFeature(updateDashboardFeature: () -> Unit)

    suspend fun readDNDMode()

    suspend fun parseDNDMode(dndModeBytes: ByteArray)

    fun sendAction(action: DNDUIAction)




}
