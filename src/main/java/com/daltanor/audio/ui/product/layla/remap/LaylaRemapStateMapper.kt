/*
 * Converts the device-layer remap state into UI state, with one tab entry per device in the remap
 * list. For each device, every supported gesture becomes an item whose nested configurable items
 * are its events. Each device also gets a settings list: a reset row, plus an
 * apply-to-other-device row placed first when more than one device exists. Localized text comes
 * from maps on the model keyed by language code, falling back to an empty string.
 */
package com.daltanor.audio.ui.product.layla.remap

import com.daltanor.audio.ui.common.CommonItem
import com.daltanor.common.R
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.layla.remap.model.LaylaRemapState

class LaylaRemapStateMapper(
    private val textUtils: TextUtils,
    private val localeUtils: LocaleUtils,
) : OneWayMapper<LaylaRemapState, LaylaRemapUIState> {
    override fun mapFromEntity(entity: LaylaRemapState): LaylaRemapUIState {
        val deviceList = entity.remapList.map { each ->
            val actions = each.supportedActions.map { gesture ->
                val events = gesture.supportedEvents.map {
                    // Each event keeps its icon list in the first slot of the pair; the second
                    // slot is left empty.
                    CommonItem(
                        key = it.eventKey,
                        title = it.outputString[localeUtils.laylaLanguageCode]
                            ?: "",
                        imageUrls = Pair(it.iconList, ""),
                        selected = it.isSelected
                    )
                }
                // Icon of the first selected event, or empty if none is selected; it fills the
                // second slot of the gesture's image pair.
                val iconKey = gesture.supportedEvents.find { event -> event.isSelected }?.iconList ?: ""
                // Only the four listed action keys get their own subtitle; any other key falls
                // back to the generic fixed-control string.
                val title = when (gesture.actionKey) {
                    "PRESS_TOP_SOURCE" -> textUtils.getString(R.string.fixed_control_audio_meter)
                    "SOURCE_CLICK_3" -> textUtils.getString(R.string.fixed_control_tripple_tap)
                    "PRESS_ROTATE_DIAL" -> textUtils.getString(R.string.fixed_control_chroma)
                    "SOURCE_HOLD" -> textUtils.getString(R.string.fixed_control_source_hold_headset_toggle)
                    else -> textUtils.getString(R.string.fixed_control)
                }
                // selectedConfigItemIndex is -1 when no event is selected, since indexOfFirst
                // finds no match.
                CommonItem(
                    key = gesture.actionKey,
                    title = gesture.outputString[localeUtils.laylaLanguageCode]
                        ?: "",
                    description = textUtils.getString(R.string.customize_and_set_action_for_this_gesture),
                    imageUrl = gesture.icon,
                    imageUrls = Pair(gesture.iconList, iconKey),
                    configurable = gesture.assignable,
                    configurableItems = events,
                    selectedConfigItemIndex = events.indexOfFirst { event -> event.selected },
                    subTitle = title,
                )
            }
            val settings = listOf(
                CommonItem(
                    title = textUtils.getString(R.string.reset_remapping),
                    description = textUtils.getString(R.string.reset_remap_for_this_device),
                    enabled = !each.isUsingDefaultSettings,
                    id = 2
                )
            ).toMutableList()
            // With two or more devices the apply row goes in at index 0, so the ids read 1 then 2;
            // with a single device only the reset row (id 2) remains, disabled while defaults are
            // in use.
            if (entity.remapList.size > 1) {
                settings.add(
                    0, CommonItem(
                        title = textUtils.getString(R.string.apply_to_other_device),
                        description = textUtils.getString(R.string.remap_controls),
                        id = 1
                    )
                )
            }
            LaylaRemapDevice(
                id = each.profileId,
                title = each.deviceName[localeUtils.productNameLanguageCode] ?: "",
                actions = actions,
                actionSettings = settings
            )
        }
        return LaylaRemapUIState(devices = deviceList)
    }
}
