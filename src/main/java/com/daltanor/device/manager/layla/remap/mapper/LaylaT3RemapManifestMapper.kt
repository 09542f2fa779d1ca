/*
 * Builds the remap screen's view of each Layla T3 device by matching it against the manifest, and
 * decides whether the device still uses its factory mapping. mapToDeviceInfo goes through each
 * parsed device: it finds the device's manifest entry, picks the events each action allows, marks
 * the event the device currently uses, and sorts actions and events by sortOrder. Both default
 * checks build the same lookup from the manifest's defaultMapping entries, mapping each action key
 * to its default event code. One check compares that lookup against the parsed device. The other
 * compares it against an already built LaylaRemapDeviceInfo.
 */
package com.daltanor.device.manager.layla.remap.mapper

import com.daltanor.data.entity.json.laylamanifest.JsonLaylaManifestEntity
import com.daltanor.data.entity.json.laylamanifest.JsonSupportedEntity
import com.daltanor.device.manager.layla.remap.model.LaylaRemapAction
import com.daltanor.device.manager.layla.remap.model.LaylaRemapDeviceInfo
import com.daltanor.device.manager.layla.remap.model.LaylaRemapEvent
import com.daltanor.device.manager.layla.remap.model.LaylaT3RemapParsedDevice
import com.daltanor.device.manager.layla.remap.model.SupportedAction
import com.daltanor.device.manager.layla.remap.model.SupportedEvent
import timber.log.Timber

/**
 * Holds one manifest and only reads it, so one instance can serve any number of calls.
 */
class LaylaT3RemapManifestMapper(
    private val manifest: JsonLaylaManifestEntity
) {
    /**
     * Compares the device's raw parsed actions, not the built view, with the manifest defaults for
     * the matching device entry.
     */
    private fun checkIfUsingDefaultSettings(
        remapParsed: LaylaT3RemapParsedDevice,
        supportedDevice: JsonSupportedEntity
    ): Boolean {
        // A malformed id or code makes substring or toInt throw. The catch turns that into false,
        // so a bad manifest never marks a device as default.
        return try {
            // Ids and codes are hex strings with a two-character prefix
            val defaultMap = supportedDevice.defaultMapping.associateBy { mapping ->
                mapping.id.substring(2).toInt(16)
            }
            
            // Keys are LaylaRemapAction keys and values are default event codes. Ids other than 9,
            // 54 and 55 add nothing here.
            val keyToDefaultEventMap = mutableMapOf<String, Int>()
            
            // Mapping id 9 is the dial, 54 the source button, 55 the top button
            defaultMap.forEach { (idValue, mapping) ->
                when (idValue) {
                    54 -> {
                        keyToDefaultEventMap[LaylaRemapAction.SOURCE_CLICK_1.key] = 
                            mapping.press1.substring(2).toInt(16)
                        keyToDefaultEventMap[LaylaRemapAction.SOURCE_CLICK_2.key] = 
                            mapping.press2.substring(2).toInt(16)
                        keyToDefaultEventMap[LaylaRemapAction.SOURCE_CLICK_3.key] = 
                            mapping.press3.substring(2).toInt(16)
                        keyToDefaultEventMap[LaylaRemapAction.SOURCE_HOLD.key] = 
                            mapping.hold.substring(2).toInt(16)
                    }
                    9 -> {
                        keyToDefaultEventMap[LaylaRemapAction.DIAL.key] = 
                            mapping.press1.substring(2).toInt(16)
                    }
                    55 -> {
                        keyToDefaultEventMap[LaylaRemapAction.TOP_CLICK_1.key] = 
                            mapping.press1.substring(2).toInt(16)
                        keyToDefaultEventMap[LaylaRemapAction.TOP_CLICK_2.key] = 
                            mapping.press2.substring(2).toInt(16)
                        keyToDefaultEventMap[LaylaRemapAction.TOP_CLICK_3.key] = 
                            mapping.press3.substring(2).toInt(16)
                        keyToDefaultEventMap[LaylaRemapAction.TOP_HOLD.key] = 
                            mapping.hold.substring(2).toInt(16)
                    }
                }
            }
            
            // An empty action list yields true. The two combined press actions always pass, so
            // they never affect the result.
            val isUsingDefaultMapping = remapParsed.actions.all { action ->
                if (action.actionKey == LaylaRemapAction.PRESS_ROTATE_DIAL.key || 
                    action.actionKey == LaylaRemapAction.PRESS_TOP_SOURCE.key) {
                    true
                } else {
                    val defaultEventValue = keyToDefaultEventMap[action.actionKey]
                    // A missing event gives null. An action whose key has no default entry
                    // therefore matches only when it also has no event.
                    val currentEventCode = action.event?.code
                    
                    defaultEventValue == currentEventCode
                }
            }
            
            isUsingDefaultMapping
        } catch (e: Exception) {
            Timber.d("Error checking layla remap default settings: ${e.message}")
            false
        }
    }

    /**
     * Uses the isSelected flags that mapToDeviceInfo set. Parse errors are not caught here and
     * reach the caller.
     */
    fun checkIfDeviceIsUsingDefaultSettings(deviceInfo: LaylaRemapDeviceInfo): Boolean {
        // A device with no manifest entry is reported as not using defaults.
        val supportedDevice = manifest.laylaT3Supported.firstOrNull { 
            it.productType == deviceInfo.productType && 
            it.modelId == deviceInfo.modelId && 
            it.editionId == deviceInfo.editionId 
        } ?: return false
        
        val defaultMap = supportedDevice.defaultMapping.associateBy { mapping ->
            mapping.id.substring(2).toInt(16)
        }
        
        val keyToDefaultEventMap = mutableMapOf<String, Int>()
        
        defaultMap.forEach { (idValue, mapping) ->
            when (idValue) {
                54 -> {
                    keyToDefaultEventMap[LaylaRemapAction.SOURCE_CLICK_1.key] = mapping.press1.substring(2).toInt(16)
                    keyToDefaultEventMap[LaylaRemapAction.SOURCE_CLICK_2.key] = mapping.press2.substring(2).toInt(16)
                    keyToDefaultEventMap[LaylaRemapAction.SOURCE_CLICK_3.key] = mapping.press3.substring(2).toInt(16)
                    keyToDefaultEventMap[LaylaRemapAction.SOURCE_HOLD.key] = mapping.hold.substring(2).toInt(16)
                }
                9 -> {
                    keyToDefaultEventMap[LaylaRemapAction.DIAL.key] = mapping.press1.substring(2).toInt(16)
                }
                55 -> {
                    keyToDefaultEventMap[LaylaRemapAction.TOP_CLICK_1.key] = mapping.press1.substring(2).toInt(16)
                    keyToDefaultEventMap[LaylaRemapAction.TOP_CLICK_2.key] = mapping.press2.substring(2).toInt(16)
                    keyToDefaultEventMap[LaylaRemapAction.TOP_CLICK_3.key] = mapping.press3.substring(2).toInt(16)
                    keyToDefaultEventMap[LaylaRemapAction.TOP_HOLD.key] = mapping.hold.substring(2).toInt(16)
                }
            }
        }
        
        // Also yields true when the device has no supported actions.
        return deviceInfo.supportedActions.all { action ->
            if (action.actionKey == LaylaRemapAction.PRESS_ROTATE_DIAL.key || 
                action.actionKey == LaylaRemapAction.PRESS_TOP_SOURCE.key) {
                true
            } else {
                val actionEventValue = keyToDefaultEventMap[action.actionKey]
                // Takes the first selected event's first command and decodes it the same way as
                // the ids. For example, a command whose text after the prefix is "1A" gives 26. If
                // no event is selected, the result is null.
                val selectedEventCode = action.supportedEvents.firstOrNull { it.isSelected }?.command?.get(0)
                    ?.substring(2)?.toInt(16)
                
                actionEventValue == selectedEventCode
            }
        }
    }

    /**
     * Returns one entry per input device that has a manifest entry and raises no exception.
     * Devices that fail either condition are left out without notice, so the result can be shorter
     * than the input.
     */
    fun mapToDeviceInfo(
        remapParsedList: List<LaylaT3RemapParsedDevice>
    ): List<LaylaRemapDeviceInfo> {
        val result = mutableListOf<LaylaRemapDeviceInfo>()
        
        for (remapParsed in remapParsedList) {
            // The try covers one device only, so a failure drops that device and the loop moves
            // on.
            try {
                val supportedDevice = manifest.laylaT3Supported.firstOrNull {
                    it.productType == remapParsed.device.productType &&
                    it.modelId == remapParsed.device.modelId &&
                    it.editionId == remapParsed.device.editionId
                } ?: continue
                
                // If two actions share a key, the last one's event code wins.
                val remapActionMap = remapParsed.actions.associate { it.actionKey to it.event?.code }

                val supportedActions = mutableListOf<SupportedAction>()
                
                for (currentActionKey in supportedDevice.supportedActions) {
                    // Action keys missing from the manifest's action list are skipped.
                    val actionEntity = manifest.actions.firstOrNull { it.actionKey == currentActionKey } ?: continue
                    val include = actionEntity.explicitIncludeSupportedEvents ?: emptyList()
                    val exclude = actionEntity.explicitExcludeSupportedEvents ?: emptyList()
                    
                    // An include list takes priority over an exclude list. If both are empty, all
                    // of the device's events are offered.
                    val eventToUse = if (include.isNotEmpty()) {
                        // intersect keeps the include list's order, and only events the device
                        // supports remain.
                        include.intersect(supportedDevice.supportedEvents.toSet()).toList()
                    } else if (exclude.isNotEmpty()) {
                        (supportedDevice.supportedEvents.filter { it !in exclude })
                    } else {
                        supportedDevice.supportedEvents
                    }
                    
                    val compatibleEvents = mutableListOf<SupportedEvent>()
                    
                    for (eventKey in eventToUse) {
                        // Event keys missing from the manifest's event list are skipped.
                        val eventEntity = manifest.events.firstOrNull { it.eventKey == eventKey } ?: continue
                        // An unparsable command skips only this event. An empty command list
                        // throws instead, and the whole device is dropped.
                        val code = eventEntity.command[0].substring(2).toIntOrNull(16) ?: continue
                        
                        // The action's current code from the device is compared with the code
                        // LaylaRemapEvent recognises for this event.
                        val isSelected = remapActionMap[currentActionKey] == LaylaRemapEvent.fromCode(code)?.code
                        val supportedEvent = SupportedEvent(
                            eventKey = eventEntity.eventKey,
                            selectable = eventEntity.selectable,
                            sortOrder = eventEntity.sortOrder,
                            outputString = eventEntity.outputString,
                            iconList = eventEntity.iconList,
                            iconOption = eventEntity.iconOption,
                            command = eventEntity.command,
                            isSelected = isSelected
                        )
                        
                        compatibleEvents.add(supportedEvent)
                    }
                    
                    // Assignable actions offer only selectable events. Other actions keep every
                    // compatible event.
                    val finalEvents = if (actionEntity.assignable) {
                        compatibleEvents.filter { it.selectable }
                    } else {
                        compatibleEvents
                    }
                    
                    // Events are sorted here, and the actions are sorted later when the device
                    // info is built.
                    val supportedAction = SupportedAction(
                        actionKey = actionEntity.actionKey,
                        sortOrder = actionEntity.sortOrder,
                        assignable = actionEntity.assignable,
                        outputString = actionEntity.outputString,
                        icon = actionEntity.icon,
                        iconList = actionEntity.iconList,
                        supportedEvents = finalEvents.sortedBy { it.sortOrder }
                    )
                    
                    supportedActions.add(supportedAction)
                }

                // Runs after the event lists are built. It uses the raw parsed actions, so it does
                // not depend on the filtering above.
                val isUsingDefaultSettings = checkIfUsingDefaultSettings(remapParsed, supportedDevice)

                // Product, model and edition ids are copied from the parsed device, so
                // checkIfDeviceIsUsingDefaultSettings can find the same manifest entry again.
                val deviceInfo = LaylaRemapDeviceInfo(
                    deviceName = supportedDevice.supportedProductName,
                    profileId = remapParsed.device.profileId,
                    supportedActions = supportedActions.sortedBy { it.sortOrder }.toMutableList(),
                    isUsingDefaultSettings = isUsingDefaultSettings,
                    productType = remapParsed.device.productType,
                    modelId = remapParsed.device.modelId,
                    editionId = remapParsed.device.editionId
                )
                result.add(deviceInfo)
            } catch (e: Exception) {
                // The device is left out of the result, and only a debug log records why.
                Timber.d("Error processing layla remap device: ${e.message}")
            }
        }
        
        return result
    }
}
