/*
 * Renders the landing screen's device grid: supported devices come first and unsupported devices
 * form a second section, each section with its own header and item layout. Supported cards report
 * a tap as a device selection and open a context menu on long press. Unsupported cards only flip
 * over to show a description. Flip and menu state are remembered inside each card, and every
 * action leaves through the single onAction callback as a KnownDeviceAction. A connected device's
 * card gets a dimmed container color in both sections.
 */
package com.daltanor.audio.ui.product.landing.known.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ContextMenu
import com.daltanor.audio.ui.components.ThemeBodyLargeText
import com.daltanor.audio.ui.components.ThemeBodySmallText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItemGroupTitle
import com.daltanor.audio.ui.components.list.OptionVGrid
import com.daltanor.audio.ui.product.common.ContentHeader
import com.daltanor.audio.ui.product.landing.known.KnownDeviceAction
import com.daltanor.audio.ui.product.landing.known.KnownDeviceListItem
import com.daltanor.audio.ui.product.landing.known.KnownDevicesUiState
import com.daltanor.audio.ui.product.landing.known.UnsupportedDeviceListItem
import com.daltanor.audio.ui.product.landing.known.component.common.ListViewType
import com.daltanor.common.R
import coil.ImageLoader

/**
 * Builds the grid from state, with state.devices as the primary items and state.unsupportedDevices
 * as the secondary items. The casts in itemContent and secondaryItemContent assume each list holds
 * only its own item type. Any other type would throw ClassCastException.
 */
@Composable
fun KnownDeviceListGrid(
    modifier: Modifier = Modifier,
    state: KnownDevicesUiState,
    listType: Int,
    onAction: (KnownDeviceAction) -> Unit,
    imageLoader: ImageLoader
) {
    OptionVGrid(
        modifier = modifier
            .fillMaxWidth(),
        items = state.devices,
        secondaryItems = state.unsupportedDevices,
        header = {
            Column(modifier = modifier) {
                // The view-type toggle is hidden while state.progress is true, so the view type
                // cannot be changed during loading.
                if (!state.progress) {
                    ListViewType(
                        listViewType = listType,
                        onListViewTypeChange = { onAction(KnownDeviceAction.SelectListType(it)) }
                    )
                }
                // The pairing prompt appears only when there is at least one supported device.
                // With an empty list, the header holds at most the toggle.
                if (state.devices.isNotEmpty()) {
                    ContentHeader(
                        title = stringResource(R.string.choose_the_product_you_want_to_pair_to),
                        contentPadding = PaddingValues(top = 20.dp)
                    )
                }
            }
        },
        itemContent = { _, item ->
            GridItem(
                item = item as KnownDeviceListItem,
                imageLoader = imageLoader,
                onClick = { onAction(KnownDeviceAction.SelectDevice(it)) },
                onMenuClick = { menuIndex, deviceId ->
                    onAction(KnownDeviceAction.SelectDeviceMenu(menuIndex, deviceId))
                }
            )
        },
        secondaryHeader = {
            if (state.unsupportedDevices.isNotEmpty()) {
                // The title is the string resource uppercased and drawn with zero padding. It is
                // skipped entirely when there are no unsupported devices.
                ListItemGroupTitle(
                    text = stringResource(R.string.unsupported).uppercase(),
                    padding = PaddingValues(0.dp)
                )
            }
        },
        secondaryItemContent = { _, item ->
            GridItem(item = item as UnsupportedDeviceListItem, imageLoader = imageLoader)
        }
    )
}

/**
 * Card for an unsupported device: it has no selection or menu actions, and a tap only turns it
 * over to show the unsupported description. This overload runs because of the
 * UnsupportedDeviceListItem cast in KnownDeviceListGrid, since overloads are chosen from the
 * static type.
 */
@Composable
private fun GridItem(item: UnsupportedDeviceListItem, imageLoader: ImageLoader) {
    // Flip state lives only in this card's composition. Each card flips independently, and a card
    // starts face up again after it leaves and re-enters composition.
    var isFlipped by remember { mutableStateOf(false) }
    // Each tap retargets the angle between 0 and 180 degrees over 600 ms. A tap mid-flip reverses
    // from the current angle instead of jumping.
    val flipRotation by animateFloatAsState(
        targetValue = if (isFlipped) 180f else 0f,
        animationSpec = tween(durationMillis = 600, easing = FastOutSlowInEasing),
        label = "Flip Animation"
    )

    // Connected devices get the dimmed surface color, and all others pass Color.Unspecified.
    val containerColor = if (item.connected) MaterialTheme.colorScheme.surfaceDim else Color.Unspecified
    Box(
        modifier = Modifier
            .graphicsLayer {
                rotationY = flipRotation
                // Camera distance scales with screen density so the perspective of the 3D turn
                // looks similar across screens.
                cameraDistance = density * 8
            }
    ) {
        Card(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .heightIn(max = 174.dp)
                .combinedClickable(onClick = { isFlipped = !isFlipped }),
            colors = CardDefaults.cardColors(containerColor = containerColor),
            shape = MaterialTheme.shapes.large,
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
        ) {
            // The drawn face switches when the card passes edge-on: at 45 degrees the front still
            // shows, and at 135 the back shows. Turning back from 180 to 0, the back stays visible
            // until the angle drops to 90.
            if (flipRotation <= 90f) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        // Shows the first leading widget whose gid equals 1. first() throws
                        // NoSuchElementException if no such widget exists, so every item needs
                        // one.
                        ItemWidget(
                            widget = item.copy(leadingWidgets = item.leadingWidgets.filter { it.gid == 1 })
                                .leadingWidgets.first(),
                            imageLoader = imageLoader
                        )
                        ThemeBodyLargeText(
                            modifier = Modifier.padding(top = 10.dp),
                            text = item.headline.text,
                            maxLines = 2
                        )
                        ThemeBodySmallText(
                            modifier = Modifier.padding(top = 10.dp),
                            text = item.supportText.text,
                            maxLines = 1
                        )
                    }
                }
            } else {
                // The back side is mirrored so it reads correctly while the card is turned over.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            rotationY = 180f
                        }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column {
                        ThemeBodyLargeText(
                            modifier = Modifier.padding(top = 10.dp),
                            text = item.headline.text,
                            maxLines = 2
                        )
                        // The back face replaces the support text with the fixed unsupported
                        // description and allows three lines instead of one.
                        ThemeBodySmallText(
                            modifier = Modifier.padding(top = 10.dp),
                            text = stringResource(R.string.unsupported_desc),
                            maxLines = 3
                        )
                    }
                }
            }
        }
    }
}

/**
 * Card for a supported device: a tap reports the device id for selection, and a long press opens
 * that device's context menu.
 */
@Composable
private fun GridItem(
    item: KnownDeviceListItem,
    imageLoader: ImageLoader,
    onClick: (Int) -> Unit,
    onMenuClick: (Int, Int) -> Unit
) {
    // Menu visibility is kept per card, so opening one card's menu does not affect the others.
    var menuExpanded by remember { mutableStateOf(false) }
    val containerColor = if (item.connected) MaterialTheme.colorScheme.surfaceDim else Color.Unspecified
    Box {
        // Unlike the unsupported card, this card sets no shape, border, elevation or clip, so
        // Card's defaults apply apart from the connected color.
        Card(
            modifier = Modifier
                .heightIn(max = 174.dp)
                .combinedClickable(
                    onLongClick = { menuExpanded = true },
                    onClick = { onClick(item.id) }
                ),
            colors = CardDefaults.cardColors(containerColor = containerColor)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    // Same rule as the unsupported card: a leading widget with gid 1 must exist,
                    // or first() throws.
                    ItemWidget(
                        widget = item.copy(leadingWidgets = item.leadingWidgets.filter { it.gid == 1 })
                            .leadingWidgets.first(),
                        imageLoader = imageLoader
                    )
                    ThemeBodyLargeText(
                        modifier = Modifier.padding(top = 10.dp),
                        text = item.headline.text,
                        maxLines = 2
                    )
                    ThemeBodySmallText(
                        modifier = Modifier.padding(top = 10.dp),
                        text = item.supportText.text,
                        maxLines = 1
                    )
                }
            }
        }
        // Choosing an entry closes the menu first, then reports the chosen index with this card's
        // id. The parent therefore receives SelectDeviceMenu(index, id).
        ContextMenu(
            modifier = Modifier.width(200.dp),
            items = item.contextMenu,
            expanded = menuExpanded,
            onSelect = {
                menuExpanded = false
                onMenuClick(it, item.id)
            },
        )
    }
}
