/*
 * Renders one row widget of a list item from an ItemWidget value and sends its clicks back to the
 * caller. ItemWidget switches on the widget variant and draws the matching Material or theme
 * control. It wraps each control in WidgetContainer, which applies the widget's container size, an
 * optional click handler and padding, in that order. Buttons and clickable images pass the widget
 * itself to onClickWidget along with the row index, while radio buttons and switches pass a newly
 * built widget that holds the requested state. The switch's remembered interaction source is the
 * only state kept here, so the caller must supply an updated widget before a toggle shows on
 * screen.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import coil.ImageLoader
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeFilledIconButton
import com.daltanor.audio.ui.components.ThemeFilledTonalIconButton
import com.daltanor.audio.ui.components.ThemeOutlinedIconButton
import com.daltanor.audio.ui.components.ThemeImage
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.audio.ui.components.ThemeVListRowIndicator
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding

/**
 * index defaults to -1, and that value reaches onClickWidget unchanged when the caller gives no
 * row index. When onClickWidget is null, every handler built below does nothing, yet clickable
 * radio buttons and images still take clicks.
 */
@Composable
fun ItemWidget(
    modifier: Modifier = Modifier,
    index: Int = -1,
    widget: ItemWidget,
    contentScale: ContentScale? = null,
    imageLoader: ImageLoader? = null,
    onClickWidget: ((index: Int, widget: ItemWidget) -> Unit)? = null
) {
    when (widget) {
        is ItemWidget.RadioButton -> {
            // Stays null when the radio button is not clickable
            var onClick: (() -> Unit)? = null
            if (widget.clickable) {
                // Reports a new RadioButton built only from the flipped selection: a widget with
                // selected = true yields RadioButton(selected = false). None of the widget's other
                // fields are copied into it.
                onClick = {
                    onClickWidget?.invoke(index, ItemWidget.RadioButton(selected = !widget.selected))
                }
            }
            WidgetContainer(modifier, widget.containerSize, widget.containerPadding) {
                RadioButton(
                    selected = widget.selected,
                    onClick = onClick,
                    enabled = widget.enabled
                )
            }
        }

        is ItemWidget.Button -> {
            // The button reports its own widget unchanged, so the caller tells buttons apart by
            // the widget's fields and the index.
            WidgetContainer(modifier, widget.containerSize, widget.containerPadding) {
                ThemeFilledButton(
                    text = widget.text,
                    enabled = widget.enabled,
                    onClick = { onClickWidget?.invoke(index, widget) }
                )
            }
        }

        is ItemWidget.IconButton -> {
            // An icon button has no visible text: its text, when given, is what it is read out as.
            // Falls back to the default widget size when no container size is set
            val iconSize = if (widget.containerSize == DpSize.Unspecified) {
                ItemDefaults.widgetDefaultDpSize
            } else {
                widget.containerSize
            }
            // The container stays unsized when containerSize is unspecified, but the icon button
            // still gets a fixed size. For example, Unspecified gives a wrapping container around
            // a button of ItemDefaults.widgetDefaultDpSize.
            WidgetContainer(modifier, widget.containerSize, widget.containerPadding) {
                // All four styles pass the same image sources, placeholder, tint, enabled flag,
                // description and click handler. They differ only in which theme button they use
                // or its colors.
                when (widget.style) {
                    ItemButtonStyle.Filled -> {
                        ThemeFilledIconButton(
                            Modifier.size(iconSize),
                            url = widget.imageUrl,
                            resId = widget.imageResId,
                            vector = widget.imageVector,
                            placeholderResId = widget.imageUrlPlaceHolderResId,
                            tint = widget.imageTintColor,
                            enabled = widget.enabled,
                            contentDescription = widget.contentDescription.ifEmpty { widget.text },
                            onClick = {
                                onClickWidget?.invoke(index, widget)
                            }
                        )
                    }

                    ItemButtonStyle.FilledTonal -> {
                        ThemeFilledTonalIconButton(
                            Modifier.size(iconSize),
                            url = widget.imageUrl,
                            resId = widget.imageResId,
                            vector = widget.imageVector,
                            placeholderResId = widget.imageUrlPlaceHolderResId,
                            tint = widget.imageTintColor,
                            enabled = widget.enabled,
                            contentDescription = widget.contentDescription.ifEmpty { widget.text },
                            onClick = {
                                onClickWidget?.invoke(index, widget)
                            },
                        )
                    }

                    ItemButtonStyle.Unfilled -> {
                        // Unfilled reuses the filled icon button but replaces its colors with the
                        // standard Material icon-button colors, which have a transparent
                        // container.
                        ThemeFilledIconButton(
                            Modifier.size(iconSize),
                            url = widget.imageUrl,
                            resId = widget.imageResId,
                            vector = widget.imageVector,
                            placeholderResId = widget.imageUrlPlaceHolderResId,
                            tint = widget.imageTintColor,
                            enabled = widget.enabled,
                            colors = IconButtonDefaults.iconButtonColors(),
                            contentDescription = widget.contentDescription.ifEmpty { widget.text },
                            onClick = {
                                onClickWidget?.invoke(index, widget)
                            },
                        )
                    }

                    ItemButtonStyle.Outlined -> {
                        ThemeOutlinedIconButton(
                            Modifier.size(iconSize),
                            url = widget.imageUrl,
                            resId = widget.imageResId,
                            vector = widget.imageVector,
                            placeholderResId = widget.imageUrlPlaceHolderResId,
                            tint = widget.imageTintColor,
                            enabled = widget.enabled,
                            contentDescription = widget.contentDescription.ifEmpty { widget.text },
                            onClick = {
                                onClickWidget?.invoke(index, widget)
                            },
                        )
                    }
                }
            }
        }

        is ItemWidget.Image -> {
            // A non-clickable image gets no handler, so WidgetContainer adds no clickable
            // modifier. When clickable, the touch area is the whole container and not only the
            // image.
            val newClickListener: (() -> Unit)? = if (widget.clickable) {
                {
                    onClickWidget?.invoke(index, widget)
                }
            } else {
                null
            }
            // When imageSize is unspecified, the image sizes itself from its content. If
            // containerSize is unspecified as well, neither the container nor the image gets a
            // fixed size.
            val imageModifier = if (widget.imageSize != DpSize.Unspecified) {
                Modifier.size(widget.imageSize)
            } else {
                Modifier
            }
            // The container takes the image size when no container size is set
            WidgetContainer(
                modifier,
                if (widget.containerSize != DpSize.Unspecified) widget.containerSize else widget.imageSize,
                widget.containerPadding,
                onClick = newClickListener
            ) {
                ThemeImage(
                    imageModifier,
                    placeholder = imageLoader,
                    url = widget.imageUrl,
                    iconRes = widget.imageResId,
                    imageVector = widget.imageVector,
                    placeholderRes = widget.imagePlaceHolderResId,
                    tint = widget.imageTintColor,
                    contentDescription = widget.contentDescription,
                )
            }
        }

        is ItemWidget.Text -> {
            // Text has no click handler, so onClickWidget is never called for a text widget.
            WidgetContainer(modifier, widget.containerSize, widget.containerPadding) {
                ThemeText(
                    text = widget.text,
                    style = MaterialTheme.typography.bodyLarge,
                    enabled = widget.enabled
                )
            }
        }

        is ItemWidget.Switch -> {
            WidgetContainer(modifier, widget.containerSize, widget.containerPadding) {
                // The switch is controlled: it shows widget.checked and reports the requested
                // state as a new Switch widget built only from checked. It therefore flips on
                // screen only after the caller passes back a widget with the new value. The
                // remembered interaction source lasts across recompositions of this branch.
                Switch(
                    checked = widget.checked,
                    onCheckedChange = { checked ->
                        onClickWidget?.invoke(index, ItemWidget.Switch(checked = checked))
                    },
                    modifier = Modifier.semantics {
                        // Gives the switch a spoken label, since a switch shows no text of its
                        // own.
                        contentDescription = widget.contentDescription
                    },
                    enabled = widget.enabled,
                    interactionSource = remember { MutableInteractionSource() }
                )
            }
        }

        is ItemWidget.Indicator -> {
            // The indicator builds no click handler and never calls onClickWidget.
            WidgetContainer(modifier, widget.containerSize, widget.containerPadding) {
                ThemeVListRowIndicator(
                    selected = widget.hidden
                )
            }
        }
    }
}

/** A box of [size] around a row widget with [padding] inside it, clickable when [onClick] is given. */
@Composable
internal fun WidgetContainer(
    modifier: Modifier,
    size: DpSize,
    padding: PaddingValues,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Size is applied first, so it bounds both the click area and the padding. An unspecified size
    // lets the box wrap its content.
    val sized = if (size != DpSize.Unspecified) modifier.size(size) else modifier
    val clickable = if (onClick != null) sized.clickable { onClick() } else sized
    // Padding comes after clickable, so it shrinks the content but not the touch target. A 48x48
    // dp size with 8 dp padding on every side leaves 32x32 dp for the content, while all 48x48 dp
    // respond to clicks; the content is centered in what remains.
    Box(clickable.padding(padding), contentAlignment = androidx.compose.ui.Alignment.Center) { content() }
}
