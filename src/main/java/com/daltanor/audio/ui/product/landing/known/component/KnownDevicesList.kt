/*
 * Draws a vertical list of known audio products in two groups: supported devices, then unsupported
 * ones. Every user intent leaves through onAction as a KnownDeviceAction, so the caller owns all
 * selection and list-type state. The only local state is a remembered boolean per row. For a
 * supported row it opens a context menu on long press. For an unsupported row it drives a card
 * flip that shows a description on the back. Leading widgets are reduced to those with gid 0
 * before any row is drawn.
 */
package com.daltanor.audio.ui.product.landing.known.component

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ContextMenu
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.components.list.OptionVList
import com.daltanor.audio.ui.components.list.VListItem
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audio.ui.product.landing.known.KnownDeviceAction
import com.daltanor.audio.ui.product.landing.known.KnownDevicesUiState
import com.daltanor.audio.ui.product.landing.known.component.common.ListViewType
import com.daltanor.common.R

/**
 * listViewType is only passed through to ListViewType, and changes come back as SelectListType, so
 * the caller must feed the new value in for the selector to move.
 */
@Composable
fun KnownDevicesList(
    modifier: Modifier = Modifier,
    state: KnownDevicesUiState,
    listViewType: Int,
    onAction: (KnownDeviceAction) -> Unit,
    itemModifier: Modifier
) {
    OptionVList(
        modifier = modifier.fillMaxWidth(),
        count = state.devices.size,
        header = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // The view-type selector is hidden while progress is true, so the layout cannot be
                // switched during loading.
                if(!state.progress)
                    ListViewType(listViewType = listViewType, onListViewTypeChange = { onAction(KnownDeviceAction.SelectListType(it)) })

                // The pairing title appears only when at least one supported device exists;
                // unsupported devices alone do not show it.
                if (state.devices.isNotEmpty()) {
                    ContentHeader(
                        title = stringResource(id = R.string.choose_the_product_you_want_to_pair_to),
                        contentPadding = PaddingValues(top = 20.dp)
                    )
                }
            }
        },
        content = {
            state.devices.forEach {
                // Holds whether this row's menu is open; it is remembered by its position in the
                // loop, not by device id.
                val expanded = remember { mutableStateOf(false) }

                // Only widgets with gid 0 are kept, and they go into a copy, so state.devices is
                // not changed.
                val leadingWidgetFiltered = it.leadingWidgets.filter { widget ->
                    widget.gid == 0
                }
                val item = it.copy(leadingWidgets = leadingWidgetFiltered)

                Box {
                    // A tap reports the device id, while a long press only sets the local flag
                    // that opens the ContextMenu below.
                    VListItem(
                        item = item,
                        onClick = { onAction(KnownDeviceAction.SelectDevice(it.id)) },
                        onLongClick = {
                            expanded.value = true
                        },
                        itemModifier = itemModifier
                    )

                    // Choosing an entry closes the menu first, then reports the entry index
                    // together with the device id.
                    ContextMenu(
                        modifier = Modifier
                            .width(200.dp),
                        items = it.contextMenu,
                        onSelect = { index ->
                            expanded.value = false
                            onAction(KnownDeviceAction.SelectDeviceMenu(index, it.id))
                        },
                        expanded = expanded.value
                    )
                }
            }

            if (state.unsupportedDevices.isNotEmpty()) {
                // The group title appears only when there is at least one unsupported device, and
                // its text is uppercased.
                ListItemGroupTitle(
                    text = stringResource(id = R.string.unsupported).uppercase(),
                    padding = PaddingValues(horizontal = 16.dp)
                )
            }

            state.unsupportedDevices.forEach {
                // Here the flag means the card shows its back face.
                val expanded = remember { mutableStateOf(false) }

                // Each flip, in either direction, takes 600 ms.
                val flipAnimationSpec: AnimationSpec<Float> = tween(600, easing = LinearOutSlowInEasing)

                // The angle animates toward 180 when flipped and back to 0 on the next tap.
                val rotation by animateFloatAsState(
                    targetValue = if (expanded.value) 180f else 0f,
                    animationSpec = flipAnimationSpec,
                    label = "Flip Animation"
                )

                val leadingWidgetFiltered = it.leadingWidgets.filter { widget ->
                    widget.gid == 0
                }

                Box(
                    modifier = Modifier.graphicsLayer {
                        rotationY = rotation
                        // Scaling by density keeps the flip's perspective the same on screens of
                        // different density.
                        cameraDistance = density * 8f
                    }
                ) {
                    // Past the halfway point of the flip the back side is shown, mirrored back so it reads correctly
                    if(rotation <= 90f){
                        // Front face: the item with its filtered leading widgets.
                        val item = it.copy(leadingWidgets = leadingWidgetFiltered)
                        VListItem(
                            item = item,
                            onClick = { expanded.value = !expanded.value },
                            itemModifier = itemModifier
                        )
                    } else {
                        // Back face: the support text is replaced with the unsupported description
                        // and the leading widgets are removed.
                        val item = it.copy(
                            supportText = ItemText(text = stringResource(id = R.string.unsupported_desc)),
                            leadingWidgets = emptyList()
                        )

                        // Counter-rotating by 180 makes the back read normally: at the end of the
                        // flip 180 plus 180 gives a full turn.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .graphicsLayer { rotationY = 180f }
                        ) {
                            // Tapping the back face flips the card to the front again.
                            VListItem(
                                item = item,
                                onClick = { expanded.value = !expanded.value },
                                itemModifier = itemModifier
                            )
                        }
                    }
                }
            }
        }
    )
}
