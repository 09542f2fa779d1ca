/*
 * Turns device remap state into list models for the remap screen, with one group per gesture
 * category and one row per touch event in that category. Each row carries a left and a right
 * earbud button, plus a pair of radio-style choice lists for the two sides. The choice lists come
 * from a RemapProvider supplied through setRemapProvider, which must run before any mapping
 * because the provider is only assigned there. All visible text and accessibility descriptions are
 * resolved through TextUtils at mapping time, so a remap needs to be mapped again to pick up new
 * labels or selections. Triple-tap rows on a fixed set of device manager types are turned into
 * non-configurable rows with an explanatory note.
 */
package com.daltanor.audio.ui.product.remap

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.daltanor.audio.ui.components.list.ItemButtonStyle
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.product.remap.components.RemapActionGroupItem
import com.daltanor.audio.ui.product.remap.components.RemapActionListItem
import com.daltanor.audio.ui.product.remap.components.RemapGestureGroupItem
import com.daltanor.audio.ui.product.remap.components.RemapGestureItem
import com.daltanor.audio.ui.product.remap.components.RemapGestureListItem
import com.daltanor.common.R
import com.daltanor.common.core.mapper.OneWayMapper
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.manager.impl.hammerhead.t1v2.AmeliaT1V2DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2EditionsDeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2PS5DeviceManager
import com.daltanor.device.manager.impl.hammerhead.t2v2.AmeliaT2V2XboxDeviceManager
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.state.RemapState

/**
 * Stateful one-way mapper: besides the injected TextUtils it holds the provider last passed to
 * setRemapProvider, and every mapping call reads that provider.
 */
class RemapGestureItemMapper(private val textUtils: TextUtils) :
    OneWayMapper<RemapState, List<RemapGestureItem>> {
    /**
     * Accessing this before setRemapProvider throws UninitializedPropertyAccessException, so
     * mapFromEntity and mapFromEntities fail until a provider is set.
     */
    private lateinit var remapProvider: RemapProvider

    /**
     * Maps each state independently and keeps input order; an empty input list gives an empty
     * result without touching the provider.
     */
    override fun mapFromEntities(entities: List<RemapState>): List<List<RemapGestureItem>> {
        return entities.map {
            mapFromEntity(it)
        }
    }

    /**
     * Produces one RemapGestureItem per entry of remapGestureList, in the same order. An entry
     * with no items yields a group with an empty item list, and an empty remapGestureList yields
     * an empty list.
     */
    override fun mapFromEntity(entity: RemapState): List<RemapGestureItem> {
        // The category title resource is resolved here for the group header and again below for
        // each row's content description and each side's action group header.
        return entity.remapGestureList.map { bindings ->
            RemapGestureItem(
                group = RemapGestureGroupItem(
                    title = textUtils.getString(bindings.category.titleResource)
                ),
                items = bindings.items.map { bindingItem ->
                    val (leftFunctions, rightFunctions) = remapProvider.getAvailableFunctionsByCategoryAndTouchEvents(
                        bindings.category.category, bindingItem.remapTouchEvent
                    )
                    // True when either side offers more than one function, and this value is what
                    // the row receives as configurable. For example, three left functions and one
                    // right function give true, while one function on each side gives false.
                    var isNotConfigurable = leftFunctions.size > 1 || rightFunctions.size > 1
                    // Stays empty unless the triple-tap rule below applies, so rows outside that
                    // rule get an empty configurableNotes string.
                    var notConfigurableMessage = ""
                    // Triple tap cannot be reassigned on these devices.
                    if ((remapProvider is AmeliaT1V2DeviceManager
                                || remapProvider is AmeliaT2V2EditionsDeviceManager
                                || remapProvider is AmeliaT2V2XboxDeviceManager
                                || remapProvider is AmeliaT2V2PS5DeviceManager
                                || remapProvider is AmeliaT2V2DeviceManager)
                        && bindingItem.remapTouchEvent == RemapTouchEvent.TRIPLE_TAP
                    ) {
                        // This runs after the size check, so it forces false regardless of how
                        // many functions the provider returned. The is checks match the provider's
                        // runtime type, including subclasses of the listed managers.
                        isNotConfigurable = false
                        // The note is a formatted string resource that takes the gesture's display
                        // name as its single argument.
                        notConfigurableMessage = textUtils.getString(
                            R.string.tripple_tap_gesture_not_configurable,
                            textUtils.getString(bindingItem.remapTouchEvent.touchNameResource),
                        )
                    }

                    // Builds the row. The headline shows the gesture name, and its content
                    // description is the category title followed by the gesture name. The leading
                    // button describes and shows the left earbud's current function, and the
                    // trailing button does the same for the right earbud. Both buttons are 48 by
                    // 48 dp, with 16 dp padding on the outer edge. groupActions is a Pair of left
                    // then right lists, each holding one action group titled with the category.
                    // Each function in a group becomes a radio entry whose selected state comes
                    // from the function and whose radio button is not itself clickable.
                    RemapGestureListItem(
                        headline = ItemText(
                            text = textUtils.getString(bindingItem.remapTouchEvent.touchNameResource),
                            contentDescription = "${textUtils.getString(bindings.category.titleResource)} ${
                                textUtils.getString(bindingItem.remapTouchEvent.touchNameResource)
                            }"
                        ),
                        leadingWidgets = listOf(
                            ItemWidget.IconButton(
                                contentDescription = "${textUtils.getString(R.string.left_earbud)} ${
                                    textUtils.getString(
                                        bindingItem.remapTouchEvent.touchNameResource
                                    )
                                } ${textUtils.getString(R.string.assigned_to)}" +
                                        " ${
                                            textUtils.getString(
                                                bindingItem.leftFunction.resourceLabel
                                            )
                                        }",
                                imageResId = bindingItem.leftFunction.resourceIcon,
                                containerSize = DpSize(48.dp, 48.dp),
                                containerPadding = PaddingValues(start = 16.dp),
                                style = ItemButtonStyle.FilledTonal,
                            )
                        ),
                        trailingWidgets = listOf(
                            ItemWidget.IconButton(
                                contentDescription = "${textUtils.getString(R.string.right_earbud)} ${
                                    textUtils.getString(
                                        bindingItem.remapTouchEvent.touchNameResource
                                    )
                                } ${textUtils.getString(R.string.assigned_to)}" +
                                        " ${
                                            textUtils.getString(
                                                bindingItem.rightFunction.resourceLabel
                                            )
                                        }",
                                imageResId = bindingItem.rightFunction.resourceIcon,
                                containerSize = DpSize(48.dp, 48.dp),
                                containerPadding = PaddingValues(end = 16.dp),
                                style = ItemButtonStyle.FilledTonal,
                            )
                        ),
                        configurable = isNotConfigurable,
                        configurableNotes = notConfigurableMessage,
                        groupActions = Pair(
                            listOf(
                                RemapActionGroupItem(
                                    ItemText(text = textUtils.getString(bindings.category.titleResource)),
                                    leftFunctions.map { function ->
                                        RemapActionListItem(
                                            id = function.remapFunctionId,
                                            headline = ItemText(text = textUtils.getString(function.resourceLabel)),
                                            leadingWidgets = listOf(
                                                ItemWidget.Image(
                                                    contentDescription = "${
                                                        textUtils.getString(
                                                            R.string.left_earbud
                                                        )
                                                    } ${
                                                        textUtils.getString(
                                                            function.resourceLabel
                                                        )
                                                    }",
                                                    imageSize = DpSize(48.dp, 48.dp),
                                                    imageResId = function.resourceIcon,
                                                )
                                            ),
                                            trailingWidgets = listOf(
                                                ItemWidget.RadioButton(
                                                    clickable = false,
                                                    selected = function.selected,
                                                )
                                            ),
                                            selectable = ItemSelectable(semanticRole = Role.RadioButton),
                                            touchEventId = bindingItem.remapTouchEvent.ordinal,
                                        )
                                    }
                                )
                            ),
                            listOf(
                                RemapActionGroupItem(
                                    ItemText(text = textUtils.getString(bindings.category.titleResource)),
                                    rightFunctions.map { function ->
                                        RemapActionListItem(
                                            id = function.remapFunctionId,
                                            headline = ItemText(text = textUtils.getString(function.resourceLabel)),
                                            leadingWidgets = listOf(
                                                ItemWidget.Image(
                                                    contentDescription = "${
                                                        textUtils.getString(
                                                            R.string.right_earbud
                                                        )
                                                    } ${
                                                        textUtils.getString(
                                                            function.resourceLabel
                                                        )
                                                    }",
                                                    imageSize = DpSize(48.dp, 48.dp),
                                                    imageResId = function.resourceIcon,
                                                )
                                            ),
                                            trailingWidgets = listOf(
                                                ItemWidget.RadioButton(
                                                    clickable = false,
                                                    selected = function.selected,
                                                )
                                            ),
                                            selectable = ItemSelectable(semanticRole = Role.RadioButton),
                                            touchEventId = bindingItem.remapTouchEvent.ordinal,
                                        )
                                    }
                                )
                            )
                        ),
                    )
                },
            )
        }
    }

    /**
     * Replaces the provider used by every later mapping call. Mappings already produced keep the
     * choices they were built with, and calling this again with a different device manager changes
     * whether the triple-tap rule applies. touchEventId on each action item is the RemapTouchEvent
     * ordinal, so it depends on the enum's declaration order.
     */
    fun setRemapProvider(remapProvider: RemapProvider) {
        this.remapProvider = remapProvider
    }
}
