/*
 * Holds the auto-sleep state flow and passes reading and parsing on to a read/write handler.
 * Reading or parsing changes only the handler's stored flag. The flow changes only when
 * updateAutoSleep copies that flag in, so callers must call it after a read or parse for observers
 * to see the new value.
 */
package com.daltanor.device.manager.autosleep

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.AutoSleep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class AutoSleepProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: AutoSleepReadWriteHandler
) : AutoSleepProvider {
    /**
     * Starts as a default AutoSleep until the first updateAutoSleep runs.
     */
    private val _autoSleep = MutableStateFlow(AutoSleep())
    override val autoSleep: StateFlow<AutoSleep>
        get() = _autoSleep

    override suspend fun parseAutoSleep(bytes: ByteArray) {
        readWriteHandler.parseAutoSleep(bytes)
    }

    override suspend fun readAutoSleep() {
        readWriteHandler.readAutoSleep(bleProvider)
    }

    override fun updateAutoSleep() {
        // update applies the copy atomically and changes only stateOn, keeping every other
        // AutoSleep field.
        _autoSleep.update {
            var newSleepState = readWriteHandler.getAutoSleepStateOn()
            it.copy(stateOn = newSleepState)
        }
    }
}
