package com.daltanor.audio.ui.components.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.ImageLoader

/**
 * One row of a vertical list, drawn from a [ListItem]: its leading widgets, headline over support
 * text, trailing widgets and [trailingContent], then a divider when the item has one. A tap reports
 * the item to [onClick] and a long press to [onLongClick]; a tap on a widget reports its index, the
 * widget and, for a switch or radio button, its new state to [onWidget]. The row is drawn as active
 * while its clickable says so, and takes no taps when it is disabled.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VListItem(
    modifier: Modifier = Modifier,
    item: ListItem,
    itemModifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: ((ListItem) -> Unit)? = null,
    onLongClick: ((ListItem) -> Unit)? = null,
    onWidget: ((index: Int, widget: ItemWidget, checked: Boolean) -> Unit)? = null,
) {
    val enabled = item.selectable.enabled && item.selectable.clickable && item.clickable?.enable != false
    val active = item.clickable?.isActive == true || (item.selectable.highlightable && item.selectable.selected)
    val onWidgetClick: (Int, ItemWidget) -> Unit = { index, widget ->
        val checked = when (widget) {
            is ItemWidget.Switch -> widget.checked
            is ItemWidget.RadioButton -> widget.selected
            else -> false
        }
        onWidget?.invoke(index, widget, checked)
    }
    Column(modifier.fillMaxWidth()) {
        Row(
            itemModifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .background(if (active) MaterialTheme.colorScheme.surfaceContainerLow else Color.Unspecified)
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = VListItemDefaults.rippleIndication,
                    enabled = enabled,
                    onClick = { onClick?.invoke(item) },
                    onLongClick = onLongClick?.let { { it(item) } }
                )
                .padding(horizontal = ItemDefaults.spacerMedium, vertical = ItemDefaults.spacerXSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            item.leadingWidgets.forEachIndexed { index, widget ->
                if (widget.visible) ItemWidget(index = index, widget = widget, imageLoader = imageLoader, onClickWidget = onWidgetClick)
            }
            Column(Modifier.weight(1f).padding(horizontal = ItemDefaults.spacerXSmall)) {
                ListItemHeadline(
                    text = item.headline.text,
                    textAlign = item.headline.textAlign,
                    maxLines = item.headline.maxLines,
                    contentDescription = item.headline.contentDescription,
                    color = if (enabled || item.clickable?.enable == false) MaterialTheme.colorScheme.onSurface
                    else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                )
                if (item.supportText.text.isNotEmpty()) {
                    ListItemSupportText(
                        text = item.supportText.text,
                        textAlign = item.supportText.textAlign,
                        maxLines = item.supportText.maxLines,
                        contentDescription = item.supportText.contentDescription
                    )
                }
            }
            item.trailingWidgets.forEachIndexed { index, widget ->
                if (widget.visible) ItemWidget(index = index, widget = widget, imageLoader = imageLoader, onClickWidget = onWidgetClick)
            }
            trailingContent?.invoke()
        }
        if (item.hasDivider) {
            VListItemHorizontalDivider()
        }
    }
}

/** The line between list rows. */
@Composable
fun VListItemHorizontalDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier.padding(horizontal = ItemDefaults.spacerMedium), color = MaterialTheme.colorScheme.outlineVariant)
}
