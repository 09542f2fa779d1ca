/*
 * Builds dashboard list rows in Compose. FeatureVListRow lays out a leading icon or widget, a text
 * column and a trailing area inside a ConstraintLayout. FeatureUiWidgetRow and
 * FeatureUiBlockedWidgetRow turn lists of FeatureVListRowWidgetUiItem into trailing controls. Taps
 * reach the caller in one of two ways: as a newly built Button, Icon or Switch item that carries
 * the item's action, or as a DashboardUiAction passed to onAction. ItemIcon is the shared private
 * wrapper that gives each icon a fixed circular touch area. Nothing here holds state, so a switch
 * only changes when the caller passes in new items.
 */
package com.daltanor.audio.ui.product.dashboard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.daltanor.audio.ui.components.BasicMiniButton
import com.daltanor.audio.ui.product.dashboard.DashboardUiAction
import timber.log.Timber

/**
 * Renders only Button items, right-aligned, as BasicMiniButton. Every other item type is logged
 * and takes no space.
 */
@Composable
fun FeatureUiBlockedWidgetRow(
    modifier: Modifier = Modifier,
    items: List<FeatureVListRowWidgetUiItem> = emptyList(),
    onItemClick: ((FeatureVListRowWidgetUiItem) -> Unit)? = null
) {
    // Returns before emitting the Row, so an empty list adds no layout node at all.
    // FeatureUiWidgetRow, by contrast, still emits an empty full-height Row.
    if (items.isEmpty()) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEach { item->
            when(item){
                is FeatureVListRowWidgetUiItem.Button -> {
                    item.apply {
                        // The callback gets a newly built Button holding only action and
                        // contentDescription, not the original item. Handlers should therefore
                        // branch on action. When clickable is false the button still draws and
                        // takes taps, but nothing is reported.
                        BasicMiniButton(text = text, onClick = {
                            if(clickable) onItemClick?.invoke(FeatureVListRowWidgetUiItem.Button(
                                action = action, contentDescription = contentDescription))
                        })
                    }
                }
                else->{
                    Timber.d("Else block => $item")
                }
            }
        }
    }
}

/**
 * Renders Icon and Switch items in list order. fillMaxHeight is chained after the caller's
 * modifier, so the row stretches to the parent's height. Items marked hidden are skipped and take
 * no space.
 */
@Composable
fun FeatureUiWidgetRow(
    modifier: Modifier = Modifier,
    items: List<FeatureVListRowWidgetUiItem> = emptyList(),
    onItemClick: ((FeatureVListRowWidgetUiItem) -> Unit)? = null
) {
    Row (modifier = modifier.then(
        Modifier.fillMaxHeight()
    ), verticalAlignment = Alignment.CenterVertically) {
        items.forEach { item->
            when(item){
                is FeatureVListRowWidgetUiItem.Icon -> {
                    if(!item.hidden) {
                        item.apply {
                            // A resource id other than -1 wins over iconVector. An Icon item with
                            // -1 and a null iconVector draws nothing.
                            if (iconResId != -1) {
                                ItemIcon(
                                    modifier = Modifier.background(Color.Transparent, CircleShape),
                                    clickable = clickable,
                                    onClick = {
                                        if (clickable) onItemClick?.invoke(
                                            FeatureVListRowWidgetUiItem.Icon(action = action)
                                        )
                                    },
                                ) {
                                    Icon(
                                        painter = painterResource(id = iconResId),
                                        contentDescription = contentDescription
                                    )
                                }
                            } else if (iconVector != null) {
                                ItemIcon(
                                    modifier = Modifier.background(Color.Transparent, CircleShape),
                                    clickable = clickable,
                                    onClick = {
                                        if (clickable) onItemClick?.invoke(
                                            FeatureVListRowWidgetUiItem.Icon(action = action)
                                        )
                                    },
                                ) {
                                    Icon(
                                        imageVector = iconVector,
                                        contentDescription = contentDescription
                                    )
                                }
                            }
                        }
                    }
                }
                is FeatureVListRowWidgetUiItem.Switch -> {
                    if(!item.hidden) {
                        item.apply {
                            // The switch is controlled: checked always comes from stateOn. A
                            // toggle only reports a new Switch item with the requested state, so
                            // the thumb stays put until the caller supplies updated items. The
                            // callback does not check clickable; only enabled blocks interaction.
                            Switch(
                                checked = stateOn,
                                onCheckedChange = {
                                    onItemClick?.invoke(
                                        FeatureVListRowWidgetUiItem.Switch(
                                            action = action, stateOn = it
                                        )
                                    )
                                },
                                modifier = modifier.semantics {
                                    // Uses item.contentDescription explicitly so the semantics
                                    // label comes from this item.
                                    this.contentDescription = item.contentDescription
                                },
                                enabled = enabled,
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = MaterialTheme.colorScheme.primary,
                                    checkedTrackColor = MaterialTheme.colorScheme.surface,
                                    uncheckedThumbColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                    uncheckedTrackColor = MaterialTheme.colorScheme.surface
                                ),
                                interactionSource = remember { MutableInteractionSource() }
                            )
                        }
                    }
                }
                else->{
                    Timber.d("Else block => $item")
                }
            }
        }
    }
}

/**
 * Wraps content in a 52dp circular box that is itself selectable, with an IconButton inside. Both
 * layers call onClick only when clickable is true, and enabled turns both off. The default colors
 * invert the theme, using onSurface as the container and surface as the content.
 */
@Composable
private fun ItemIcon(
    modifier: Modifier = Modifier,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.onSurface,
        contentColor = MaterialTheme.colorScheme.surface
    ),
    enabled: Boolean = true,
    clickable: Boolean = true,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // selectable with selected fixed at false and a null indication acts as a plain tap target
    // with no ripple around the IconButton.
    Row(
        modifier = modifier
            .size(52.dp)
            .background(Color.Transparent, CircleShape)
            .selectable(
                selected = false,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled
            ) {
                if (clickable) onClick?.invoke()
            },
        horizontalArrangement = Arrangement.Center
    ) {
        IconButton(
            onClick = {
                if (clickable) onClick?.invoke()
            },
            enabled = enabled,
            colors = colors
        ) {
            content()
        }
    }
}

/**
 * Draws one dashboard row in three slots, plus an optional bottom divider: a start icon or widget,
 * a text column, and a fixed-width trailing area.
 */
@Composable
fun FeatureVListRow(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    subtitle: String,
    iconResId: Int = -1,
    info: String? = "",
    header: Boolean = false,
    action: DashboardUiAction? = null,
    enable: Boolean = false,
    clickable: Boolean = false,
    showCaretRight: Boolean = false,
    startWidget: (@Composable () -> Unit)? = null,
    onAction: ((DashboardUiAction) -> Unit)? = null,
    showDivider: Boolean = false,
    iconCount: Int = 1,
    iconSize: DpSize = DpSize(52.dp, 52.dp),
    rightContent: (@Composable () -> Unit)? = null
) {
    // Disabled rows fade the default leading icon and the text column to 30% opacity. startWidget
    // and the trailing area are not faded.
    val contentAlpha = if (enable) 1f else 0.3f
    // Room for all trailing icons plus a 1dp gap
    val endWidth = iconSize.width * iconCount + 1.dp
    // The caller's modifier is not applied here but on the inner ConstraintLayout. The Card is
    // transparent, flat and padded 20dp at the end.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, end = 20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The 60dp minimum height keeps short single-line rows at a steady height. Content that is
        // taller than this grows the row.
        ConstraintLayout(
            modifier = modifier
                .fillMaxSize()
                .defaultMinSize(minHeight = 60.dp)
                .padding(horizontal = 2.dp, vertical = 0.dp)
        ) {
            val (startRef, textRef, endRef, dividerRef) = createRefs()
            Row(
                modifier = Modifier.constrainAs(startRef) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // startWidget takes precedence over icon. A header row without a widget leaves the
                // start slot empty.
                if (startWidget != null) {
                    startWidget()
                } else if (!header) {
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.alpha(contentAlpha)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .constrainAs(textRef) {
                        // Header rows start the text at 0 margin because their start slot is
                        // empty. fillToConstraints bounds the column between the start slot and
                        // endRef, so long text wraps inside it instead of overlapping the trailing
                        // area.
                        start.linkTo(startRef.end, margin = if (header) 0.dp else 16.dp)
                        end.linkTo(endRef.start)
                        centerVerticallyTo(parent)
                        width = Dimension.fillToConstraints
                    }
                    .alpha(contentAlpha),
                verticalArrangement = Arrangement.Center
            ) {
                // Header rows use titleMedium for the title and other rows use bodyLarge.
                Text(
                    text = title,
                    style = if (header) MaterialTheme.typography.titleMedium
                    else MaterialTheme.typography.bodyLarge
                )
                // An empty subtitle is omitted. A long subtitle is cut to two lines with an
                // ellipsis.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        style = MaterialTheme.typography.bodyMedium,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // info defaults to an empty string, so it only shows when set. A null value also
                // hides it.
                if (!info.isNullOrEmpty()) {
                    Text(
                        text = info,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The trailing Row always has the width endWidth, even when it is empty. For example,
            // iconCount 2 with the 52dp default gives 52*2+1 = 105dp reserved, and the text column
            // ends before it.
            Row(
                modifier = Modifier
                    .constrainAs(endRef) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                    .width(endWidth),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // rightContent is placed before the caret. Both share the fixed endWidth, so extra
                // content needs a higher iconCount to fit.
                rightContent?.invoke()
                // The caret needs both showCaretRight and a real iconResId; setting only
                // showCaretRight shows nothing. A tap reaches onAction only when the row is
                // enabled and clickable, and both action and onAction are non-null.
                if (showCaretRight && iconResId != -1) {
                    ItemIcon(
                        enabled = enable,
                        clickable = clickable,
                        onClick = {
                            action?.let { onAction?.invoke(it) }
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = iconResId),
                            contentDescription = null
                        )
                    }
                }
            }
            if (showDivider) {
                HorizontalDivider(
                    modifier = Modifier.constrainAs(dividerRef) {
                        // The divider starts at the text column's start, so it is indented past
                        // the leading slot. It runs along the bottom to the parent's end.
                        start.linkTo(textRef.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                )
            }
        }
    }
}
