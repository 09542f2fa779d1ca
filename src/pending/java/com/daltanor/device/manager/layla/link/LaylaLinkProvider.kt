package com.daltanor.device.manager.layla.link

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.manager.layla.link.model.LaylaLinkedDevice
import unnamed.h76
import unnamed.y38

/**
 * Exposes link state and operations for linking devices to this one.
 */
interface LaylaLinkProvider {
    val LaylaLinkState : y38<LaylaLinkStatistics<LaylaLinkedDevice>>
    val linkFeature : FeatureItem

    suspend fun readLaylaLink(withScan: Boolean)

    suspend fun setToMasterMode();

    suspend fun linkDevice(devices: List<h76<String, Int>>)
}
