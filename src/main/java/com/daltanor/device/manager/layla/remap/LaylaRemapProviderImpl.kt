/*
 * Keeps the button remap settings of each device profile in a state flow and writes changes to a
 * connected device as 17-byte commands. readLaylaRemap fills the state in one of two ways. With a
 * device connected, it parses the bytes the read/write handler collected and maps them through the
 * cached manifest; with none connected, it restores the list from the disk cache. setRemap,
 * copyRemap and resetRemap build one command per button group they write. Each command carries a
 * rolling transaction id, the profile id, a button id and four slot codes: three presses and a
 * hold. Each of the three sends its commands through the handler, then mirrors the new selection
 * in the state and saves it to disk. copyRemap and resetRemap raise showProgress before sending
 * and clear it after the sends they queued have finished.
 */
package com.daltanor.device.manager.layla.remap

import com.daltanor.common.utils.toHexString
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.layla.remap.cache.LaylaRemapDiskCache
import com.daltanor.device.manager.layla.remap.mapper.LaylaT3RemapManifestMapper
import com.daltanor.device.manager.layla.remap.model.LaylaRemapAction
import com.daltanor.device.manager.layla.remap.model.LaylaRemapDeviceInfo
import com.daltanor.device.manager.layla.remap.model.LaylaRemapEvent
import com.daltanor.device.manager.layla.remap.model.LaylaRemapState
import com.daltanor.device.manager.layla.remap.model.SupportedAction
import com.daltanor.domain.repository.memory.LaylaManifestMemCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import timber.log.Timber
import java.util.Locale

/**
 * Every collaborator is passed in; laylaRemapReadWriteHandler defaults to a new
 * LaylaRemapReadWriteHandlerImpl, so each provider gets its own handler unless one is given.
 */
class LaylaRemapProviderImpl(
    private val bleProvider: BleProvider,
    private val laylaManifestMemCache: LaylaManifestMemCache,
    private val laylaRemapReadWriteHandler: LaylaRemapReadWriteHandler = LaylaRemapReadWriteHandlerImpl(),
    private val coroutineScopes: CoroutineScopes,
    private val textUtils: TextUtils,
    private val localeUtils: LocaleUtils,
    private val laylaRemapDiskCache: LaylaRemapDiskCache,
) : LaylaRemapProvider {
    /**
     * Holds remapList and showProgress; every change goes through update, and laylaRemapState
     * exposes it read-only.
     */
    private val _laylaRemapState = MutableStateFlow(LaylaRemapState())

    /**
     * Counter behind getTransactionId; it starts at 0x06 and is advanced before use, so the first
     * command carries 0x07.
     */
    private var transId = 0x06

    /**
     * Maps an action key, or one of the group keys TOP_, SOURCE_ and DIAL, to the button id byte
     * of a command. The checks run in order and an unmatched key gives 0x00. These three ids are
     * the ones resetRemap looks for in the manifest's default mapping.
     */
    private fun actionKeyToButtonId(actionKey: String): Byte =
        when {
            actionKey.contains("TOP_") -> 0x37.toByte()
            actionKey.contains("SOURCE_") -> 0x36.toByte()
            actionKey.contains("DIAL") -> 0x09.toByte()
            else -> 0x00.toByte()
        }

    /**
     * Advances then returns the counter, wrapping from 254 to 0, so ids run 7, 8, … 254, 0, 1, …;
     * values above 127 become negative bytes with the same bit pattern. buildSetRemapCommand calls
     * it only after its lookups succeed, so a null result does not use up an id.
     */
    private fun getTransactionId(): Byte {
        transId++
        if (transId > 254) {
            transId = 0
        }
        return transId.toByte()
    }

    /**
     * Builds the command for one changed slot, returning null when the profile, action or event is
     * not in the current state. The group's other slots are re-sent with their currently selected
     * codes, because a command always carries all four. Example: setting TOP_CLICK_2 to an event
     * whose first command string is "0x1A" keeps the selected codes of TOP_CLICK_1, TOP_CLICK_3
     * and TOP_HOLD and puts 26 in the press2 byte.
     */
    private fun buildSetRemapCommand(
        profileId: Int,
        actionKey: String,
        eventKey: String,
    ): ByteArray? {
        val currentDevice = laylaRemapState.value.remapList.find { it.profileId == profileId } ?: return null
        val supportedAction = currentDevice.supportedActions.find { it.actionKey == actionKey } ?: return null
        val supportedEvent = supportedAction.supportedEvents.find { it.eventKey == eventKey } ?: return null

        // Drops the first two characters of the first command string and parses the rest as hex;
        // an empty command list or a non-hex rest throws here instead of giving null.
        val eventCode = supportedEvent.command[0].substring(2).toInt(16)
        val transactionId = getTransactionId()
        // Codes of all four slots of the addressed group as the state holds them before this
        // change.
        val pressHoldValues = getPressHoldValues(currentDevice, actionKey)
        var press1 = pressHoldValues[0]
        var press2 = pressHoldValues[1]
        var press3 = pressHoldValues[2]
        var hold = pressHoldValues[3]
        // Only the slot addressed by the action key takes the new event code
        if (actionKey.contains("TOP_")) {
            if (actionKey == LaylaRemapAction.TOP_CLICK_1.key) press1 = eventCode
            if (actionKey == LaylaRemapAction.TOP_CLICK_2.key) press2 = eventCode
            if (actionKey == LaylaRemapAction.TOP_CLICK_3.key) press3 = eventCode
            if (actionKey == LaylaRemapAction.TOP_HOLD.key) hold = eventCode
        } else if (actionKey.contains("SOURCE_")) {
            if (actionKey == LaylaRemapAction.SOURCE_CLICK_1.key) press1 = eventCode
            if (actionKey == LaylaRemapAction.SOURCE_CLICK_2.key) press2 = eventCode
            if (actionKey == LaylaRemapAction.SOURCE_CLICK_3.key) press3 = eventCode
            if (actionKey == LaylaRemapAction.SOURCE_HOLD.key) hold = eventCode
        } else if (actionKey.contains("DIAL")) {
            if (actionKey == LaylaRemapAction.DIAL.key) press1 = eventCode
        }
        // Layout: transaction id, five fixed bytes, profile id, 0x00, profile id again, button id,
        // 0x00, two fixed bytes, then press1, press2, press3 and hold. toByte keeps only the low 8
        // bits of profileId and of each code.
        return byteArrayOf(
            transactionId,
            0x00, 0x00, 0x09, 0x08, 0x04,
            profileId.toByte(), 0x00,
            profileId.toByte(),
            actionKeyToButtonId(actionKey), 0x00,
            0x10, 0x04,
            press1.toByte(),
            press2.toByte(),
            press3.toByte(),
            hold.toByte(),
        )
    }

    /**
     * Same 17-byte layout as buildSetRemapCommand, but the slot codes are passed in rather than
     * read from the state, and any slot not given is written as 0x00.
     */
    private fun buildSetRemapCommandForRemap(
        profileId: Int,
        actionKey: String,
        press1: Int,
        press2: Int = 0x00,
        press3: Int = 0x00,
        hold: Int = 0x00,
    ): ByteArray =
        byteArrayOf(
            getTransactionId(),
            0x00, 0x00, 0x09, 0x08, 0x04,
            profileId.toByte(), 0x00,
            profileId.toByte(),
            actionKeyToButtonId(actionKey), 0x00,
            0x10, 0x04,
            press1.toByte(),
            press2.toByte(),
            press3.toByte(),
            hold.toByte(),
        )

    /**
     * Builds the command that writes one group's default codes, with a group key such as TOP_ as
     * actionKey. An empty list gives null, so resetRemap sends nothing for a group the manifest
     * has no default for.
     */
    internal fun buildResetRemapCommand(
        profileId: Int,
        actionKey: String,
        actions: List<Pair<String, Int>>,
    ): ByteArray? {
        if (actions.isEmpty()) return null
        val pressHoldValues = getPressHoldValuesForRemap(actions)
        return buildSetRemapCommandForRemap(profileId, actionKey, pressHoldValues[0], pressHoldValues[1], pressHoldValues[2], pressHoldValues[3])
    }

    /**
     * Mirrors a sent change in the state: in the matching action only the events with eventKey
     * stay selected, and the default-settings flag is recomputed from the cached manifest, or kept
     * when no manifest is cached.
     */
    private fun updateRemapStateAfterSet(profileId: Int, actionKey: String, eventKey: String) {
        val currentList = laylaRemapState.value.remapList
        val updatedList =
            currentList.map { device ->
                if (device.profileId == profileId) {
                    val updatedActions =
                        device.supportedActions.map { action ->
                            if (action.actionKey == actionKey) {
                                val updatedEvents =
                                    action.supportedEvents.map { event ->
                                        event.copy(isSelected = (event.eventKey == eventKey))
                                    }
                                action.copy(supportedEvents = updatedEvents)
                            } else {
                                action
                            }
                        }
                    val deviceWithUpdatedActions = device.copy(supportedActions = updatedActions.toMutableList())
                    val isUsingDefaultSettings = laylaManifestMemCache.getCache()?.let {
                        LaylaT3RemapManifestMapper(it).checkIfDeviceIsUsingDefaultSettings(deviceWithUpdatedActions)
                    } ?: device.isUsingDefaultSettings
                    deviceWithUpdatedActions.copy(isUsingDefaultSettings = isUsingDefaultSettings)
                } else {
                    device
                }
            }
        // The new list is built before this launch and the state is replaced asynchronously, so a
        // read of laylaRemapState right after setRemap returns may still show the old selection;
        // the save follows the update so disk gets the new list.
        coroutineScopes.default.launch {
            _laylaRemapState.update { it.copy(remapList = updatedList) }
            saveLaylaRemapStateToDisk(_laylaRemapState.value)
        }
    }

    private fun checkIfDeviceIsConnected() = bleProvider.isDeviceConnected()

    // Maps the event keys of one button group to its press and hold codes
    private fun getPressHoldValues(actions: List<Pair<String, String>>): List<Int> {
        Timber.d("Actions: $actions")

        // Looks the key up by enum name after uppercasing with Locale.ROOT, so the device language
        // cannot change the match. A null key, or one naming no LaylaRemapEvent, gives 0x00. These
        // codes come from the enum, whereas buildSetRemapCommand parses the event's command
        // string.
        fun getEventCode(eventKey: String?): Int {
            if (eventKey == null) return 0x00
            return try {
                LaylaRemapEvent.valueOf(eventKey.uppercase(Locale.ROOT)).code
            } catch (e: IllegalArgumentException) {
                Timber.e("Invalid eventKey: $eventKey")
                0x00
            }
        }

        // Each slot takes the first pair whose key matches, with CLICK_1 or the exact key DIAL
        // filling press1; a slot with no pair is written as 0x00. Example: [(TOP_CLICK_1, a),
        // (TOP_HOLD, b)] gives press1 from a, hold from b and 0x00 for press2 and press3.
        val press1 = getEventCode(actions.firstOrNull { it.first.contains("CLICK_1") || it.first == "DIAL" }?.second)
        val press2 = getEventCode(actions.firstOrNull { it.first.contains("CLICK_2") }?.second)
        val press3 = getEventCode(actions.firstOrNull { it.first.contains("CLICK_3") }?.second)
        val hold = getEventCode(actions.firstOrNull { it.first.contains("HOLD") }?.second)
        Timber.d(
            "Press1: ${String.format("0x%02x", press1)}, Press2: ${String.format("0x%02x", press2)}, " +
                "Press3: ${String.format("0x%02x", press3)}, Hold: ${String.format("0x%02x", hold)}",
        )
        return listOf(press1, press2, press3, hold)
    }

    /**
     * Reads the selected code of each slot in the group named by the part of actionKey before its
     * first underscore. For example, TOP_CLICK_2 looks at every action whose key contains TOP. The
     * action keyed DIAL always passes the filter as well.
     */
    private fun getPressHoldValues(deviceInfo: LaylaRemapDeviceInfo, actionKey: String): List<Int> {
        val actionPrefix = actionKey.split("_")[0]
        val supportedActions = deviceInfo.supportedActions.filter { it.actionKey.contains(actionPrefix) || it.actionKey == "DIAL" }
        // press1 comes from the group's CLICK_1 action, and only when that yields nothing (no such
        // action, no selected event, unparsable code) from the selected event of DIAL, then 0x00.
        // A non-hex code here gives 0x00 rather than throwing.
        val press1 =
            supportedActions.firstOrNull { it.actionKey.contains("CLICK_1") }
                ?.supportedEvents
                ?.firstOrNull { it.isSelected }?.command?.get(0)?.substring(2)?.toIntOrNull(16)
                ?: supportedActions.firstOrNull { it.actionKey == "DIAL" }
                    ?.supportedEvents
                    ?.firstOrNull { it.isSelected }
                    ?.command?.get(0)
                    ?.substring(2)
                    ?.toIntOrNull(16)
                ?: 0x00
        val press2 =
            supportedActions.firstOrNull { it.actionKey.contains("CLICK_2") }
                ?.supportedEvents
                ?.firstOrNull { it.isSelected }?.command?.get(0)?.substring(2)?.toIntOrNull(16)
                ?: 0x00
        val press3 =
            supportedActions.firstOrNull { it.actionKey.contains("CLICK_3") }
                ?.supportedEvents
                ?.firstOrNull { it.isSelected }?.command?.get(0)?.substring(2)?.toIntOrNull(16)
                ?: 0x00
        val hold =
            supportedActions.firstOrNull { it.actionKey.contains("HOLD") }
                ?.supportedEvents
                ?.firstOrNull { it.isSelected }?.command?.get(0)?.substring(2)?.toIntOrNull(16)
                ?: 0x00
        return listOf(press1, press2, press3, hold)
    }

    /**
     * Same slot matching as the event-key version, but the pairs already hold numeric codes read
     * from the manifest; a slot with no pair is 0x00, so the dial group fills only press1.
     */
    private fun getPressHoldValuesForRemap(actions: List<Pair<String, Int>>): List<Int> {
        val press1 = actions.firstOrNull { it.first.contains("CLICK_1") || it.first == "DIAL" }?.second
            ?: 0x00
        val press2 = actions.firstOrNull { it.first.contains("CLICK_2") }?.second ?: 0x00
        val press3 = actions.firstOrNull { it.first.contains("CLICK_3") }?.second ?: 0x00
        val hold = actions.firstOrNull { it.first.contains("HOLD") }?.second ?: 0x00
        return listOf(press1, press2, press3, hold)
    }

    /**
     * Built anew on each read, so the texts are resolved through textUtils at the moment of
     * access.
     */
    override val remapFeature: FeatureItem get() = FeatureItem(
        id = FeatureIds.FEATURE_LAYLA_REMAP,
        iconResId = com.daltanor.common.R.drawable.ic_remap,
        title = textUtils.getString(com.daltanor.common.R.string.remap_audio_mode),
        description = textUtils.getString(com.daltanor.common.R.string.personalize_your_experience),
        enabledNote = textUtils.getString(com.daltanor.common.R.string.to_remap_control_for_your_audio)
    )

    override val laylaRemapState: StateFlow<LaylaRemapState> get() = _laylaRemapState

    /**
     * When connected, getRemap must finish before the handler's laylaT3RemapBytesList is read; the
     * bytes are parsed, mapped through the cached manifest, published and saved. When not
     * connected, a saved state replaces only remapList. With no saved state, or no cached
     * manifest, the state is left as it was.
     */
    override suspend fun readLaylaRemap() {
        if (checkIfDeviceIsConnected()) {
            laylaRemapReadWriteHandler.getRemap(bleProvider)
        } else {
            val savedRemapState = laylaRemapDiskCache.getRemapState()
            if (savedRemapState != null) {
                _laylaRemapState.update { it.copy(remapList = savedRemapState.remapList) }
            }
            return
        }
        val laylaT3RemapBytesParser = LaylaT3RemapBytesParser()
        val remapList = laylaRemapReadWriteHandler.laylaT3RemapBytesList
        val parsedList = laylaT3RemapBytesParser.parse(remapList)
        laylaManifestMemCache.getCache()?.let {
            val laylaT3RemapManifestMapper = LaylaT3RemapManifestMapper(it)
            val deviceInfoList = laylaT3RemapManifestMapper.mapToDeviceInfo(parsedList)
            _laylaRemapState.update { state -> state.copy(remapList = deviceInfoList) }
            saveLaylaRemapStateToDisk(_laylaRemapState.value)
        } ?: run {
            Timber.e("Manifest is null")
        }
    }

    /**
     * Saves the whole state, showProgress included, although readLaylaRemap restores only its
     * remapList.
     */
    internal suspend fun saveLaylaRemapStateToDisk(laylaRemapState: LaylaRemapState) {
        laylaRemapDiskCache.saveRemapState(laylaRemapState)
    }

    /**
     * Returns early when the event already selected for this profile and action has eventKey. A
     * null command from an unknown profile, action or event is only logged. Otherwise the command
     * is handed to the handler first, and the state is updated after that call returns.
     */
    override suspend fun setRemap(
        profileId: Int,
        actionKey: String,
        eventKey: String,
    ) {
        val selectedEvent =
            laylaRemapState.value.remapList
                .find { it.profileId == profileId }?.supportedActions?.find { it.actionKey == actionKey }
                ?.supportedEvents?.find { it.isSelected }
        // When the action has nothing selected, selectedEvent is null and the comparison is false,
        // so the command is still sent.
        if (selectedEvent?.eventKey == eventKey) {
            Timber.d("The event for profileId: $profileId, actionKey: $actionKey is already set to eventKey: $eventKey. Skipping set operation.")
            return
        }
        val command = buildSetRemapCommand(profileId, actionKey, eventKey)
        if (command == null) {
            Timber.d("Failed to build command for profileId: $profileId, actionKey: $actionKey, eventKey: $eventKey")
        } else {
            Timber.d("Set Remap Command: ${command.toHexString()}")
            laylaRemapReadWriteHandler.setRemap(bleProvider, command)
            updateRemapStateAfterSet(profileId, actionKey, eventKey)
        }
    }

    /**
     * Copies every selected event of the given profile to every other profile in the list. One
     * command is built per button group that has at least one slot to write. A slot whose event
     * the target does not support keeps the target's currently selected event.
     */
    override fun copyRemap(profileId: Int) {
        val remapList = laylaRemapState.value.remapList
        // An unknown profileId returns before showProgress is raised, leaving the state untouched.
        val patientDevice = remapList.find { it.profileId == profileId } ?: return // Get the device to be copied
        // sourceDevices holds every profile except profileId; these are the profiles written
        // below.
        val sourceDevices = laylaRemapState.value.remapList.filter { it.profileId != profileId } // Skip the source device

        // Extract actions and events for the patient device
        val sourceActions = patientDevice.supportedActions.associateBy { it.actionKey }
        // Maps each action key of the copied profile to its selected event key, or to null when
        // that action has nothing selected.
        val sourceConfig =
            sourceActions.mapValues { (_, action) ->
                val selectedEvent = action.supportedEvents.find { it.isSelected }
                selectedEvent?.eventKey
            }

        // Raised before any command is queued; updateRemapStateAfterCopy clears it once all queued
        // sends have finished.
        _laylaRemapState.update { it.copy(showProgress = true) }
        val applyDeferred = mutableListOf<kotlinx.coroutines.Deferred<Unit?>>()
        sourceDevices.forEach { sourceDevice ->
            val targetDevice = sourceDevice
            val actionMap = targetDevice.supportedActions.associateBy { it.actionKey }
            val topActions = mutableListOf<Pair<String, String>>()
            // This list shadows the sourceActions map declared above, so inside this loop
            // sourceActions is the SOURCE_ group list.
            val sourceActions = mutableListOf<Pair<String, String>>()
            val dialActions = mutableListOf<Pair<String, String>>()
            sourceConfig.forEach { (actionKey, selectedEventKey) ->
                val selectedEventKey = selectedEventKey ?: return@forEach
                val action = actionMap[actionKey]
                val selectedEvent = action?.supportedEvents?.find { it.eventKey == selectedEventKey }

                // A slot is copied only when the target has the same action and supports that
                // exact event key. If the target lacks the action, or has nothing selected for it,
                // no pair is added and the slot is written as 0x00.
                if (action != null && selectedEvent != null) {
                    // Keys containing none of TOP_, SOURCE_ and DIAL join no group and are never
                    // sent.
                    if (actionKey.contains("TOP_")) {
                        topActions.add(actionKey to selectedEventKey)
                    } else if (actionKey.contains("SOURCE_")) {
                        sourceActions.add(actionKey to selectedEventKey)
                    } else if (actionKey.contains("DIAL")) {
                        dialActions.add(actionKey to selectedEventKey)
                    }
                } else {
                    Timber.d("Action $actionKey with event $selectedEventKey is not supported by target device with profileId: ${targetDevice.profileId}")
                    // The group command writes every slot, so this slot carries the target's current event
                    val keptEventKey = action?.supportedEvents?.find { it.isSelected }?.eventKey ?: return@forEach
                    when {
                        actionKey.contains("TOP_") -> topActions.add(actionKey to keptEventKey)
                        actionKey.contains("SOURCE_") -> sourceActions.add(actionKey to keptEventKey)
                        actionKey.contains("DIAL") -> dialActions.add(actionKey to keptEventKey)
                    }
                }
            }
            // Each non-empty group becomes one command for this target. The transaction id is
            // taken here, on the calling thread, so ids follow the order in which commands are
            // built.
            if (topActions.isNotEmpty()) {
                val pressHoldValues = getPressHoldValues(topActions)
                val commandBytes =
                    buildCopyRemapCommand(
                        targetDevice.profileId,
                        "TOP_",
                        pressHoldValues[0],
                        pressHoldValues[1],
                        pressHoldValues[2],
                        pressHoldValues[3],
                    )
                Timber.d("TOP_ Command Bytes: ${commandBytes.toHexString()}")
                // The send runs as async on the single-thread scope, and copyRemap returns without
                // waiting for it.
                applyDeferred +=
                    coroutineScopes.singleThread.async {
                        laylaRemapReadWriteHandler.setRemap(bleProvider, commandBytes)
                    }
            }

            if (sourceActions.isNotEmpty()) {
                val pressHoldValues = getPressHoldValues(sourceActions)
                val commandBytes =
                    buildCopyRemapCommand(
                        targetDevice.profileId,
                        "SOURCE_",
                        pressHoldValues[0],
                        pressHoldValues[1],
                        pressHoldValues[2],
                        pressHoldValues[3],
                    )
                Timber.d("SOURCE_ Command Bytes: ${commandBytes.toHexString()}")
                applyDeferred +=
                    coroutineScopes.singleThread.async {
                        laylaRemapReadWriteHandler.setRemap(bleProvider, commandBytes)
                    }
            }

            if (dialActions.isNotEmpty()) {
                val pressHoldValues = getPressHoldValues(dialActions)
                val commandBytes =
                    buildCopyRemapCommand(
                        targetDevice.profileId,
                        "DIAL",
                        pressHoldValues[0],
                        pressHoldValues[1],
                        pressHoldValues[2],
                        pressHoldValues[3],
                    )
                Timber.d("DIAL Command Bytes: ${commandBytes.toHexString()}")
                applyDeferred +=
                    coroutineScopes.singleThread.async {
                        laylaRemapReadWriteHandler.setRemap(bleProvider, commandBytes)
                    }
            }
        }
        // The state update waits for every queued send, even when none was queued, and that update
        // is what clears showProgress.
        coroutineScopes.default.launch {
            awaitRemapJobsAndUpdate(applyDeferred, this@LaylaRemapProviderImpl, profileId)
        }
    }

    /**
     * Matches the state to what copyRemap sent. For each other profile, each action the copied
     * profile also has takes its selection, or no selection when it has none. Then showProgress is
     * cleared and the state is saved on the io scope.
     */
    internal fun updateRemapStateAfterCopy(sourceProfileId: Int) {
        val currentList = laylaRemapState.value.remapList
        val updatedList =
            currentList.map { device ->
                if (device.profileId != sourceProfileId) {
                    val sourceDevice = laylaRemapState.value.remapList.find { it.profileId == sourceProfileId }

                    val updatedActions =
                        device.supportedActions.map { action ->
                            val sourceAction = sourceDevice?.supportedActions?.find { it.actionKey == action.actionKey }
                            val sourceEventKey = sourceAction?.supportedEvents?.find { it.isSelected }?.eventKey
                            // A slot whose event this device does not support kept its own event in copyRemap
                            if (sourceAction != null && (sourceEventKey == null || action.supportedEvents.any { it.eventKey == sourceEventKey })) {
                                action.copy(
                                    supportedEvents =
                                        action.supportedEvents.map { event ->
                                            val isSelected = sourceAction.supportedEvents.find { sourceEvent -> sourceEvent.isSelected }
                                            event.copy(isSelected = isSelected?.eventKey == event.eventKey)
                                        },
                                )
                            } else {
                                action
                            }
                        }
                    // Recomputed from the changed actions when a manifest is cached; otherwise the
                    // previous flag is kept.
                    val isUsingDefaultSettings =
                        laylaManifestMemCache.getCache()?.let {
                            LaylaT3RemapManifestMapper(it).checkIfDeviceIsUsingDefaultSettings(device.copy(supportedActions = updatedActions.toMutableList()))
                        } ?: device.isUsingDefaultSettings
                    device.copy(supportedActions = updatedActions.toMutableList(), isUsingDefaultSettings = isUsingDefaultSettings)
                } else {
                    device
                }
            }

        // showProgress is cleared in the same update as the new list, so observers never see
        // progress end before the copied selections appear.
        _laylaRemapState.update { it.copy(remapList = updatedList, showProgress = false) }
        coroutineScopes.io.launch {
            saveLaylaRemapStateToDisk(_laylaRemapState.value)
        }
    }

    /**
     * Sends the manifest's default codes for this profile's device to each button group, then
     * marks the matching events as selected. A missing profile or manifest returns before
     * showProgress is raised. The device is matched to a manifest entry by productType, modelId
     * and editionId.
     */
    override fun resetRemap(profileId: Int) {
        val currentDevice = laylaRemapState.value.remapList.find { it.profileId == profileId } ?: return
        val manifest = laylaManifestMemCache.getCache() ?: return
        _laylaRemapState.update { it.copy(showProgress = true) }
        val jsonSupportedEntity =
            manifest.laylaT3Supported.find {
                it.productType == currentDevice.productType &&
                    it.modelId == currentDevice.modelId &&
                    it.editionId == currentDevice.editionId
            } ?: return
        // Keys each default mapping by its id parsed as hex after the first two characters, so
        // "0x37" becomes 0x37; when ids repeat, associateBy keeps the last. The slot values below
        // are parsed the same way, and a malformed one throws.
        val defaultMapping = jsonSupportedEntity.defaultMapping.associateBy { it.id.substring(2).toInt(16) }
        val topConfig = mutableListOf<Pair<String, Int>>()
        val sourceConfig = mutableListOf<Pair<String, Int>>()
        val dialConfig = mutableListOf<Pair<String, Int>>()
        // Ids 0x37, 0x36 and 0x09 are the TOP_, SOURCE_ and DIAL button ids of
        // actionKeyToButtonId; other ids are ignored, and the dial takes only press1.
        defaultMapping.forEach { (actionId, mapping) ->
            when (actionId) {
                0x37 -> {
                    topConfig.add(LaylaRemapAction.TOP_CLICK_1.key to mapping.press1.substring(2).toInt(16))
                    topConfig.add(LaylaRemapAction.TOP_CLICK_2.key to mapping.press2.substring(2).toInt(16))
                    topConfig.add(LaylaRemapAction.TOP_CLICK_3.key to mapping.press3.substring(2).toInt(16))
                    topConfig.add(LaylaRemapAction.TOP_HOLD.key to mapping.hold.substring(2).toInt(16))
                }
                0x36 -> {
                    sourceConfig.add(LaylaRemapAction.SOURCE_CLICK_1.key to mapping.press1.substring(2).toInt(16))
                    sourceConfig.add(LaylaRemapAction.SOURCE_CLICK_2.key to mapping.press2.substring(2).toInt(16))
                    sourceConfig.add(LaylaRemapAction.SOURCE_CLICK_3.key to mapping.press3.substring(2).toInt(16))
                    sourceConfig.add(LaylaRemapAction.SOURCE_HOLD.key to mapping.hold.substring(2).toInt(16))
                }
                0x09 -> {
                    dialConfig.add(LaylaRemapAction.DIAL.key to mapping.press1.substring(2).toInt(16))
                }
            }
        }

        val applyDeferred = mutableListOf<kotlinx.coroutines.Deferred<Unit?>>()

        // Commands are built and queued inside this coroutine, so resetRemap returns at once;
        // groups go in the order TOP_, SOURCE_, DIAL, and a group with no default entry is
        // skipped.
        coroutineScopes.default.launch {
            listOf("TOP_" to topConfig, "SOURCE_" to sourceConfig, "DIAL" to dialConfig).forEach { (groupKey, actions) ->
                buildResetRemapCommand(profileId, groupKey, actions)?.let { command ->
                    applyDeferred +=
                        coroutineScopes.singleThread.async {
                            laylaRemapReadWriteHandler.setRemap(bleProvider, command)
                        }
                }
            }
            // Awaits each send in turn before touching the state, so the selections shown follow
            // the writes.
            applyDeferred.forEach { it.await() }

            // One list of action key and default code pairs for all groups, searched by
            // updateActionToDefault.
            val defaultActions = topConfig + sourceConfig + dialConfig
            val updatedList =
                laylaRemapState.value.remapList.map { device ->
                    if (device.profileId == profileId) {
                        val updatedActions = device.supportedActions.map { updateActionToDefault(it, defaultActions) }
                        val isUsingDefaultSettings =
                            LaylaT3RemapManifestMapper(manifest).checkIfDeviceIsUsingDefaultSettings(device.copy(supportedActions = updatedActions.toMutableList()))
                        device.copy(supportedActions = updatedActions.toMutableList(), isUsingDefaultSettings = isUsingDefaultSettings)
                    } else {
                        device
                    }
                }
            // Clears showProgress together with the new list, then saves the result.
            _laylaRemapState.update { it.copy(remapList = updatedList, showProgress = false) }
            saveLaylaRemapStateToDisk(_laylaRemapState.value)
        }
    }

    private fun toHexString(byteArray: ByteArray): String = byteArray.joinToString(" ") { String.format("0x%02x", it) }

    /**
     * Same 17-byte layout as buildSetRemapCommandForRemap; copyRemap passes a group key so the
     * button id covers the whole group.
     */
    private fun buildCopyRemapCommand(
        profileId: Int,
        actionKey: String,
        press1: Int,
        press2: Int = 0x00,
        press3: Int = 0x00,
        hold: Int = 0x00,
    ): ByteArray =
        byteArrayOf(
            getTransactionId(),
            0x00, 0x00, 0x09, 0x08, 0x04,
            profileId.toByte(), 0x00,
            profileId.toByte(),
            actionKeyToButtonId(actionKey), 0x00,
            0x10, 0x04,
            press1.toByte(),
            press2.toByte(),
            press3.toByte(),
            hold.toByte(),
        )

    /**
     * Selects each event whose first command string, parsed as hex after two characters, equals
     * this action's default code, and clears all others. If no event matches, none stays selected.
     * An action without a default entry is returned unchanged. Example: a default of 0x1A selects
     * the event whose first command string is "0x1A".
     */
    internal fun updateActionToDefault(
        action: SupportedAction,
        defaultSettings: List<Pair<String, Int>>,
    ): SupportedAction {
        val defaultSetting = defaultSettings.find { it.first == action.actionKey } ?: return action
        val selectedEventInt = defaultSetting.second

        val updatedEvents =
            action.supportedEvents.map { event ->
                val eventInt = event.command[0].substring(2).toInt(16)
                val isSelected = eventInt == selectedEventInt
                event.copy(isSelected = isSelected)
            }

        return action.copy(supportedEvents = updatedEvents)
    }
}

/**
 * joinAll returns once every send job has finished, whatever its outcome, and only then does the
 * provider update its state for the copied profile.
 */
internal suspend fun awaitRemapJobsAndUpdate(
    remapJobs: List<Job>,
    impl: LaylaRemapProviderImpl,
    profileId: Int,
) {
    remapJobs.joinAll()
    impl.updateRemapStateAfterCopy(profileId)
}
