/*
 * Declares the Layla link contract: an observable link state, its feature entry, and suspend calls
 * that read the link, switch to master mode and link devices.
 */
package com.daltanor.device.manager.layla.link

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.manager.layla.link.model.LaylaLinkState
import kotlinx.coroutines.flow.StateFlow

interface LaylaLinkProvider {
    val laylaLinkState : StateFlow<LaylaLinkState>
    val linkFeature : FeatureItem

    suspend fun readLaylaLink(withScan: Boolean)

    suspend fun setToMasterMode();

    suspend fun linkDevice(devices: List<Pair<Int, Int>>)
}
