/*
 * Exposes remap state as a read-only StateFlow alongside suspending read and set operations and
 * non-suspending reset and copy calls keyed by profile id.
 */
package com.daltanor.device.manager.layla.remap

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.manager.layla.remap.model.LaylaRemapState
import kotlinx.coroutines.flow.StateFlow

interface LaylaRemapProvider {
    val laylaRemapState: StateFlow<LaylaRemapState>
    val remapFeature: FeatureItem
    suspend fun readLaylaRemap()
    suspend fun setRemap(profileId: Int, actionKey: String, eventKey: String)
    fun resetRemap(profileId: Int)
    fun copyRemap(profileId: Int)
}
