/*
 * Draws one dashboard feature row and the small controls that can fill its trailing slot.
 * LaylaFeatureUiRow lays out a transparent card with a ConstraintLayout: an icon-and-text area on
 * the start side, and a widget area pinned to the end. A start barrier on the widget area limits
 * how wide the text area can grow. LaylaFeatureUiWidgetRow turns a list of icon and switch items
 * into controls, and can be passed in as the row's widgetContent. On a tap or a switch toggle it
 * builds a fresh item and hands that to its callback. ItemIcon wraps each icon in an IconButton
 * inside a clickable Row.
 */
package com.daltanor.audio.ui.product.dashboard.layla.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.daltanor.audio.ui.product.dashboard.layla.LaylaDashboardUiAction
import timber.log.Timber

/**
 * A startIconResId of -1 means no icon is drawn. A tap is reported only when clickable is true and
 * action is non-null. The modifier parameter is applied to the inner ConstraintLayout, not to the
 * Card.
 */
@Composable
fun LaylaFeatureUiRow(modifier: Modifier = Modifier,
                      title: String,
                      subTitle: String,
                      startIconResId: Int = -1,
                      userStartIconTintColor: Boolean = false,
                      action: LaylaDashboardUiAction? = null,
                      enabled: Boolean = false,
                      clickable: Boolean = false,
                      blocked: Boolean = false,
                      blockedContent: (@Composable () -> Unit)? = null,
                      onClick: ((LaylaDashboardUiAction) -> Unit)? = null,
                      hasWidget: Boolean = false,
                      widgetCount: Int = 1,
                      widgetSize: DpSize = DpSize(52.dp, 52.dp),
                      widgetContent: (@Composable () -> Unit)? = null) {
    // enabled only changes how dimmed the content looks (0.6 alpha when false); it does not block
    // taps, which depend on clickable alone.
    val itemAlpha =
            if (enabled) {
                1f
            } else {
                0.6f
            }
    // With the default 52dp widget and widgetCount = 2, the widget column is 52 * 2 + 1 = 105dp
    // wide.
    val widgetContentWidth = widgetSize.width * widgetCount + 1.dp
    // The container is transparent with zero elevation, so the card adds only its 20dp end padding
    // and no visible surface.
    Card(
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        ConstraintLayout(
                modifier = modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 60.dp)
                        .padding(horizontal = 2.dp, vertical = 0.dp)
        ) {
            // The top and bottom guidelines sit at 0dp, so the content row spans the full height.
            // The start barrier follows the widget row's left edge, wherever it ends up.
            val (contentRef, widgetRef) = createRefs()
            createGuidelineFromStart(56.dp)
            val guideFromTop = createGuidelineFromTop(0.dp)
            val guideFromBottom = createGuidelineFromBottom(0.dp)
            val itemEndContentStartBarrier = createStartBarrier(widgetRef)
            Row(
                    modifier = Modifier
                            .constrainAs(contentRef) {
                                top.linkTo(guideFromTop)
                                bottom.linkTo(guideFromBottom)
                                start.linkTo(parent.start)
                                end.linkTo(itemEndContentStartBarrier)
                                // The content width is whatever remains between the parent's start
                                // and the widget's start. A long title therefore ellipsizes
                                // instead of running under the widget.
                                width = Dimension.fillToConstraints
                            }
                            .alpha(itemAlpha)
                            .clickable(
                                    interactionSource = remember(::MutableInteractionSource),
                                    indication = null,
                                    enabled = clickable
                            ) {
                                // Both checks are needed: with clickable true but action null, a
                                // tap is consumed and nothing is reported.
                                if (clickable && action != null) {
                                    onClick?.invoke(action)
                                }
                            },
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // Tinting forces the start icon to the theme's onSurface color; without it, the
                // drawable keeps its own colors.
                val colorFilter =
                        if (userStartIconTintColor) {
                            ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface)
                        } else {
                            null
                        }
                // This fixed 56dp column keeps titles aligned across rows even when no icon is
                // drawn and the column stays empty.
                Column(
                        modifier = Modifier.width(56.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (startIconResId != -1) {
                        Image(
                                painter = painterResource(startIconResId),
                                contentDescription = null,
                                colorFilter = colorFilter
                        )
                    }
                }
                Column {
                    // The title is held to one line, while the subtitle below may wrap to three
                    // lines before ellipsizing.
                    Text(
                            text = title,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                            text = subTitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Left,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Anchored to the end and centred vertically, this row's measured start edge is what
            // the barrier above tracks.
            Row(
                    modifier = Modifier.constrainAs(widgetRef) {
                        centerVerticallyTo(parent)
                        end.linkTo(parent.end)
                    },
                    verticalAlignment = Alignment.CenterVertically
            ) {
                // When blocked, widgetContent is never composed; blockedContent follows a 6dp gap
                // instead.
                if (!blocked) {
                    // The divider appears only when the row has a widget and is tappable, taking
                    // 12 + 1 + 12 = 25dp. Otherwise a plain 24dp gap is used.
                    if (hasWidget && clickable) {
                        Spacer(modifier = Modifier.width(12.dp))
                        VerticalDivider(
                                modifier = Modifier.height(32.dp),
                                thickness = 1.dp,
                                color = MaterialTheme.colorScheme.onSecondary
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                    } else {
                        Spacer(modifier = Modifier.width(24.dp))
                    }
                    // The column takes the width computed from widgetSize and widgetCount,
                    // whatever size the content actually draws at.
                    Column(
                            modifier = Modifier.width(widgetContentWidth)
                    ) {
                        widgetContent?.invoke()
                    }
                } else {
                    Spacer(modifier = Modifier.width(6.dp))
                    blockedContent?.invoke()
                }
            }
        }
    }
}

/**
 * Items are drawn left to right in list order, centred vertically over the full available height.
 */
@Composable
fun LaylaFeatureUiWidgetRow(modifier: Modifier = Modifier,
                            list: List<LaylaFeatureUiWidgetItem> = emptyList(),
                            onItemClick: ((LaylaFeatureUiWidgetItem) -> Unit)? = null) {
    Row(
        modifier = modifier.fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        list.forEach { item ->
            when (item) {
                is LaylaFeatureUiWidgetItem.Icon -> if (item.iconResId != -1) {
                    ItemIcon(
                        modifier = Modifier.background(Color.Transparent, CircleShape),
                        clickable = item.clickable,
                        onClick = {
                            if (item.clickable) {
                                // The callback gets a new Icon built from the item's action only,
                                // so no other field of the tapped item is carried over.
                                onItemClick?.invoke(LaylaFeatureUiWidgetItem.Icon(item.action))
                            }
                        }
                    ) {
                        Icon(
                            painter = painterResource(item.iconResId),
                            contentDescription = null
                        )
                    }
                } else if (item.iconVector != null) {
                    ItemIcon(
                        modifier = Modifier.background(Color.Transparent, CircleShape),
                        clickable = item.clickable,
                        onClick = {
                            if (item.clickable) {
                                // The vector branch reports taps the same way as the resource
                                // branch above.
                                onItemClick?.invoke(LaylaFeatureUiWidgetItem.Icon(item.action))
                            }
                        }
                    ) {
                        Icon(
                            imageVector = item.iconVector,
                            contentDescription = null
                        )
                    }
                }

                is LaylaFeatureUiWidgetItem.Switch -> {
                    // The switch shows item.stateOn and does not hold its own state. A toggle only
                    // moves it once the caller supplies a list whose item has the new stateOn.
                    Switch(
                            checked = item.stateOn,
                            onCheckedChange = { checked ->
                                onItemClick?.invoke(
                                    LaylaFeatureUiWidgetItem.Switch(
                                        action = item.action,
                                        stateOn = checked
                                    )
                                )
                            },
                            modifier = modifier,
                            enabled = item.enabled,
                            colors = SwitchDefaults.colors(
                                    checkedThumbColor = MaterialTheme.colorScheme.primary,
                                    checkedTrackColor = MaterialTheme.colorScheme.secondaryContainer,
                                    uncheckedThumbColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f),
                                    uncheckedTrackColor = MaterialTheme.colorScheme.secondaryContainer
                            ),
                            interactionSource = remember(::MutableInteractionSource)
                    )
                }

                else -> {
                    // Any other item subtype is logged at debug level and draws nothing.
                    Timber.d("Else block => $item")
                }
            }
        }
    }
}

/**
 * The outer Row and the inner IconButton both forward taps to onClick. enabled gates both of them,
 * while clickable only decides whether onClick runs. The Row's 52dp width equals the default
 * widget width used by LaylaFeatureUiRow.
 */
@Composable
private fun ItemIcon(modifier: Modifier = Modifier,
                     colors: IconButtonColors = IconButtonDefaults.iconButtonColors(
                             contentColor = MaterialTheme.colorScheme.tertiary,
                             containerColor = MaterialTheme.colorScheme.onSurface
                     ),
                     enabled: Boolean = true,
                     clickable: Boolean = true,
                     onClick: (() -> Unit)? = null,
                     content: @Composable () -> Unit) {
    Row(
            modifier = modifier
                    .width(52.dp)
                    .background(Color.Transparent, CircleShape)
                    .clickable(
                            interactionSource = remember(::MutableInteractionSource),
                            indication = null,
                            enabled = enabled
                    ) {
                        // When enabled is true but clickable is false, the tap is still consumed
                        // here, just ignored.
                        if (clickable) {
                            onClick?.invoke()
                        }
                    },
            horizontalArrangement = Arrangement.Center
    ) {
        IconButton(
                onClick = {
                    if (clickable) {
                        onClick?.invoke()
                    }
                },
                enabled = enabled,
                colors = colors
        ) {
            // Content is drawn inside the IconButton, so an Icon without its own tint uses the
            // button's content color (tertiary by default).
            content.invoke()
        }
    }
}
