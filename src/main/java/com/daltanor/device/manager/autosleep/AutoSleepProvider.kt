/*
 * Exposes the auto-sleep setting as a state flow, with calls to read, parse and refresh it.
 */
package com.daltanor.device.manager.autosleep

import com.daltanor.common.domain.model.AutoSleep
import kotlinx.coroutines.flow.StateFlow

interface AutoSleepProvider {
    val autoSleep: StateFlow<AutoSleep>
    suspend fun readAutoSleep()
    fun updateAutoSleep()
    suspend fun parseAutoSleep(bytes: ByteArray)
}
