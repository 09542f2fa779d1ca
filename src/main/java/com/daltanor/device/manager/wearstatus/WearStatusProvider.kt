/*
 * Holds the contract for exposing wear status to callers. It includes reading and parsing device
 * bytes, the latest cached pair, and a StateFlow that only changes when updateWearStatusState is
 * called.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.device.state.WearStatusState
import kotlinx.coroutines.flow.StateFlow

interface WearStatusProvider {
    val wearStatusFeature: Pair<WearStatusEnum, WearStatusEnum>
    suspend fun parseWearStatus(wearStatusBytes: ByteArray)
    suspend fun readWearStatus()
    fun updateWearStatusState()
    val wearStatusState: StateFlow<WearStatusState>
}
