/*
 * Converts a remap state between the plain model and its Realm object form, in both directions and
 * field by field. Each level of nesting (state, linked device, supported action, supported event)
 * maps to its counterpart. Text held as string maps in the model becomes lists of key–value pair
 * objects in Realm. The mapper holds no state, so one instance can serve any number of
 * conversions.
 */
package com.daltanor.device.manager.layla.remap.mapper

import com.daltanor.data.entity.realm.layla.RealmKeyValuePairRealmObject
import com.daltanor.data.entity.realm.layla.RealmLaylaLinkedDeviceInfoRealmObject
import com.daltanor.data.entity.realm.layla.RealmLaylaRemapStateRealmObject
import com.daltanor.data.entity.realm.layla.RealmSupportedActionRealmObject
import com.daltanor.data.entity.realm.layla.RealmSupportedEventRealmObject
import com.daltanor.device.manager.layla.remap.model.LaylaRemapDeviceInfo
import com.daltanor.device.manager.layla.remap.model.LaylaRemapState
import com.daltanor.device.manager.layla.remap.model.SupportedAction
import com.daltanor.device.manager.layla.remap.model.SupportedEvent

class LaylaRemapStateRealmMapper {

    /**
     * Walks the Realm graph top-down and rebuilds the model. Key–value lists become maps through
     * associate, so when two pairs share a key the later one wins: [("en","A"),("en","B")] yields
     * {"en" to "B"}.
     */
    fun convertFromRealmObject(realmObject: RealmLaylaRemapStateRealmObject): LaylaRemapState {
        return LaylaRemapState(
            showProgress = realmObject.showProgress,
            remapList = realmObject.remapList.map { deviceInfo ->
                LaylaRemapDeviceInfo(
                    deviceName = deviceInfo.deviceName.associate { it.key to it.value },
                    profileId = deviceInfo.profileId,
                    supportedActions = deviceInfo.supportedActions.map { action ->
                        SupportedAction(
                            actionKey = action.actionKey,
                            sortOrder = action.sortOrder,
                            assignable = action.assignable,
                            outputString = action.outputString.associate { it.key to it.value },
                            icon = action.icon,
                            iconList = action.iconList,
                            supportedEvents = action.supportedEvents.map { event ->
                                SupportedEvent(
                                    eventKey = event.eventKey,
                                    selectable = event.selectable,
                                    sortOrder = event.sortOrder,
                                    outputString = event.outputString.associate { it.key to it.value },
                                    iconList = event.iconList,
                                    iconOption = event.iconOption,
                                    command = event.command,
                                    isSelected = event.isSelected
                                )
                            }
                        )
                    }.toMutableList(),
                    isUsingDefaultSettings = deviceInfo.isUsingDefaultSettings,
                    productType = deviceInfo.productType,
                    modelId = deviceInfo.modelId,
                    editionId = deviceInfo.editionId
                )
            }
        )
    }

    /**
     * Creates a new Realm object graph from the model on every call and returns it without storing
     * it; writing it anywhere is left to the caller.
     */
    fun convertToRealmObject(state: LaylaRemapState): RealmLaylaRemapStateRealmObject {
        val realmEntity = RealmLaylaRemapStateRealmObject()
        realmEntity.showProgress = state.showProgress
        // Each linked device becomes its own Realm object, appended to remapList in the model's
        // list order.
        realmEntity.remapList.addAll(state.remapList.map { deviceInfo ->
            RealmLaylaLinkedDeviceInfoRealmObject().apply {
                // Each map entry becomes one pair object, in the map's iteration order. For
                // deviceName {"en" to "Lamp"} this adds one pair with key "en" and value "Lamp",
                // which convertFromRealmObject turns back into the same map.
                deviceName.addAll(deviceInfo.deviceName.map {
                    RealmKeyValuePairRealmObject().apply {
                        key = it.key
                        value = it.value
                    }
                })
                profileId = deviceInfo.profileId
                isUsingDefaultSettings = deviceInfo.isUsingDefaultSettings
                productType = deviceInfo.productType
                modelId = deviceInfo.modelId
                editionId = deviceInfo.editionId
                // Actions are nested inside the device object built here, so the whole tree is
                // assembled before the root is returned.
                supportedActions.addAll(deviceInfo.supportedActions.map { action ->
                    RealmSupportedActionRealmObject().apply {
                        actionKey = action.actionKey
                        sortOrder = action.sortOrder
                        assignable = action.assignable
                        outputString.addAll(action.outputString.map {
                            RealmKeyValuePairRealmObject().apply {
                                key = it.key
                                value = it.value
                            }
                        })
                        icon = action.icon
                        iconList = action.iconList
                        // Events are converted the same way one level deeper, and each is attached
                        // to its owning action.
                        supportedEvents.addAll(action.supportedEvents.map { event ->
                            RealmSupportedEventRealmObject().apply {
                                eventKey = event.eventKey
                                selectable = event.selectable
                                sortOrder = event.sortOrder
                                outputString.addAll(event.outputString.map {
                                    RealmKeyValuePairRealmObject().apply {
                                        key = it.key
                                        value = it.value
                                    }
                                })
                                iconList = event.iconList
                                iconOption = event.iconOption
                                // command is copied element by element into the Realm list, while
                                // iconList is assigned directly.
                                command.addAll(event.command)
                                isSelected = event.isSelected
                            }
                        })
                    }
                })
            }
        })
        // Every field that convertFromRealmObject reads is set here, so a round trip carries all
        // of them.
        return realmEntity
    }
}
