package com.daltanor.audiocompanion.ui.layla

import androidx.lifecycle.lifecycleScope
import com.daltanor.audiocompanion.model.ConfigDB
import com.daltanor.audiocompanion.model.LaylaAction
import com.daltanor.audiocompanion.model.LaylaEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves a new event for one shortcut on the current device. When the shortcut was on "Cycle
 * Devices", the same trigger on every other device is first reset to "nothing".
 */
internal suspend fun LaylaMappingActivity.updateRemappingCoroutine(
    currShortcut: LaylaAction,
    newEvent: LaylaEvent
) {
    // We need to update the action of the same type and same trigger on other devices if the
    // user mapped a new value to "Cycle Devices"
    if (currShortcut.assignedEvent?.eventKey == "cycle_devices") {
        val eventList = ConfigDB.getDatabase().laylaEventDao().allEvents

        // Other devices' matching mappings are reset to the "nothing" event
        val nothingEvent = eventList!!.filter { obj -> obj.eventKey == "nothing" }.first()
        val devices = laylaMappingConfigurationPresenter.otherDevices()
        for (device in devices) {
            device.mapping
                .forEach { mapping ->
                    if (mapping.isForThisEvent(currShortcut)) {
                        mapping.updateValue(currShortcut, nothingEvent)
                        laylaMappingConfigurationPresenter.saveMapping(
                            currShortcut,
                            nothingEvent,
                            device
                        )
                    }
                }
        }
    }
    // The prompt is launched on its own, so the save below does not wait for it.
    lifecycleScope.launch {
        updateRemappingCoroutine(newEvent, currShortcut)
    }
    laylaMappingConfigurationPresenter
        .saveMapping(currShortcut, newEvent, laylaMappingConfigurationPresenter.currentDevice!!)
    // The reset state is checked only after this pause, back on the main thread.
    delay(300L)
    withContext(Dispatchers.Main) {
        checkResetState()
    }
}
