/*
 * Contract exposing extra configuration as a state flow, filled by a suspending initConfiguration.
 */
package com.daltanor.device.manager

import com.daltanor.device.state.ExtraConfig
import kotlinx.coroutines.flow.StateFlow

interface ExtraConfigProvider {
    val extraConfigState: StateFlow<ExtraConfig>
    suspend fun initConfiguration()
}
