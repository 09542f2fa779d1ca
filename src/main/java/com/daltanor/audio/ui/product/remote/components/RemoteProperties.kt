/*
 * Renders a three-column grid of remote-control widgets from a list of RemoteControl items,
 * picking a widget by each item's subtype. Buttons and toggles become 70 dp outlined icon buttons
 * that report taps through onControlTap with the tapped item. Sliders become a tall vertical
 * volume slider that reports moves through onSliderValueChange with an updated copy of the item.
 * VolumeProperty builds that slider from VolumeTrack for the filled bar and VolumeContent for the
 * centred icon. It passes the same enabled flag to both, so they dim to 0.38 alpha together.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.daltanor.audio.ui.product.remote.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeCustomOutlinedIconToggleButtonResource
import com.daltanor.audio.ui.components.ThemeImage
import com.daltanor.audio.ui.components.ThemeOutlinedIconButton
import com.daltanor.audio.ui.components.VSlider
import com.daltanor.audio.ui.components.list.VGrid
import com.daltanor.audio.ui.product.remote.RemoteControl
import com.daltanor.audio.ui.product.remote.RemoteControlAction

private const val GRID_COLUMN_COUNT = 3
/**
 * Kept as a Float and turned into dp at each use, so 70f gives 70 dp for every button and for the
 * hidden-button placeholder alike.
 */
private val BUTTON_SIZE = 70f

/**
 * Each grid cell reads properties[index], and itemCount is properties.size, so every index the
 * grid asks for is valid in the list.
 */
@Composable
fun RemoteProperties(
    properties: List<RemoteControl>,
    onControlTap: (RemoteControl) -> Unit,
    onToggleTapped: ((RemoteControl) -> Unit)? = null,
    onSliderValueChange: ((RemoteControl) -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(horizontal = 10.dp)
    ) {
        VGrid(
            contentPadding = PaddingValues(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            columns = GRID_COLUMN_COUNT,
            itemCount = properties.size,
            content = { index ->
                // The first and third items lean towards the middle column
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = when (index) {
                        // Only indices 0 and 2 are matched, so with three columns only the outer
                        // cells of the first row are pulled inward; outer cells of later rows stay
                        // centred.
                        0 -> Alignment.End
                        2 -> Alignment.Start
                        else -> Alignment.CenterHorizontally
                    }
                ) {
                    when (val prop = properties[index]) {
                        is RemoteControl.Button -> {
                            // A hidden button still takes an empty 70 dp box, so its cell keeps
                            // its size and the other cells stay where they are.
                            if (prop.hidden) {
                                Column(Modifier.size(BUTTON_SIZE.dp)) {}
                            } else if (prop.imageResId1 != -1) {
                                // Drawn only when an image id is set. A visible button whose
                                // imageResId1 is -1 draws nothing at all, not even the placeholder
                                // used for hidden buttons. Clicks are disabled while the button is
                                // blocked.
                                ThemeOutlinedIconButton(
                                    Modifier.size(BUTTON_SIZE.dp),
                                    resId = prop.imageResId1,
                                    tint = MaterialTheme.colorScheme.primary,
                                    enabled = !prop.blocked,
                                    contentDescription = "",
                                    onClick = { onControlTap(prop) }
                                )
                            }
                        }

                        is RemoteControl.Toggle -> {
                            // A toggle without an image id draws nothing in its cell, whatever its
                            // action.
                            if (prop.imageResId1 != -1) {
                                // Only the power action differs: its fifth colour argument is the
                                // error colour instead of primary, and its enabled state comes
                                // from prop.enabled rather than from !prop.blocked.
                                when (prop.action) {
                                    is RemoteControlAction.RemotePower -> {
                                        ThemeCustomOutlinedIconToggleButtonResource(
                                            Modifier.size(BUTTON_SIZE.dp),
                                            prop.imageResId1,
                                            prop.imageResId2,
                                            MaterialTheme.colorScheme.primary,
                                            MaterialTheme.colorScheme.error,
                                            contentDescription = prop.contentDescription,
                                            enabled = prop.enabled,
                                            checked = prop.toggledOn,
                                            onClick = { onControlTap(prop) }
                                        )
                                    }

                                    is RemoteControlAction.RemoteVolumeState -> {
                                        // Same arguments as the else branch below.
                                        ThemeCustomOutlinedIconToggleButtonResource(
                                            Modifier.size(BUTTON_SIZE.dp),
                                            prop.imageResId1,
                                            prop.imageResId2,
                                            MaterialTheme.colorScheme.primary,
                                            MaterialTheme.colorScheme.primary,
                                            contentDescription = prop.contentDescription,
                                            enabled = !prop.blocked,
                                            checked = prop.toggledOn,
                                            onClick = { onControlTap(prop) }
                                        )
                                    }

                                    else -> {
                                        ThemeCustomOutlinedIconToggleButtonResource(
                                            Modifier.size(BUTTON_SIZE.dp),
                                            prop.imageResId1,
                                            prop.imageResId2,
                                            MaterialTheme.colorScheme.primary,
                                            MaterialTheme.colorScheme.primary,
                                            contentDescription = prop.contentDescription,
                                            enabled = !prop.blocked,
                                            checked = prop.toggledOn,
                                            onClick = { onControlTap(prop) }
                                        )
                                    }
                                }
                            }
                        }

                        is RemoteControl.Slider -> {
                            // Moves send prop.copy(value = it), so the caller gets the whole
                            // slider item with only its value changed. If onSliderValueChange is
                            // null the move is dropped, and because value is read from prop.value,
                            // the slider shows whatever value the caller supplies next.
                            VolumeProperty(
                                value = prop.value,
                                steps = prop.steps,
                                enabled = !prop.blocked,
                                onValueChange = {
                                    onSliderValueChange?.invoke(prop.copy(value = it))
                                },
                                iconId = prop.imageResId1,
                                contentDescription = prop.contentDescription
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Wraps VSlider at a fixed 70 by 300 dp. The thumb slot is empty, so the position is shown only by
 * the filled track. The ticks slot draws the icon at the size VSlider hands it. A null description
 * reaches VSlider as an empty string.
 */
@Composable
private fun VolumeProperty(
    modifier: Modifier = Modifier,
    value: Float,
    steps: Int = 0,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    iconId: Int,
    contentDescription: String?,
) {
    VSlider(
        modifier = modifier,
        width = 70.dp,
        height = 300.dp,
        value = value,
        steps = steps,
        enable = enabled,
        thumb = {},
        track = { state ->
            VolumeTrack(
                state,
                enabled = enabled
            )
        },
        onValueChanged = onValueChange,
        ticks = { width, height ->
            VolumeContent(
                width = width,
                height = height,
                iconId = iconId,
                enabled = enabled,
                contentDescription = contentDescription
            )
        },
        descriptions = contentDescription.orEmpty()
    )
}

/**
 * The 35 dp corner radius is half the 70 dp default height, which gives the track fully rounded
 * ends.
 */
@Composable
private fun VolumeTrack(
    state: SliderState,
    modifier: Modifier = Modifier,
    height: Dp = 70.dp,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(35.dp),
) {
    val colors = MaterialTheme.colorScheme
    var inactiveTrackColor = colors.surfaceDim
    var activeTrackColor = colors.primaryContainer
    // When disabled, both track colours drop to 0.38 alpha; VolumeContent dims the icon by the
    // same amount.
    if (!enabled) {
        inactiveTrackColor = inactiveTrackColor.copy(alpha = 0.38f)
        activeTrackColor = activeTrackColor.copy(alpha = 0.38f)
    }
    // The outer box is clipped to the shape and painted with the inactive colour, so it shows as
    // the unfilled remainder behind the filled bar.
    Box(
        modifier
            .fillMaxWidth()
            .heightIn(min = height)
            .clip(shape)
            .background(inactiveTrackColor),
        contentAlignment = Alignment.CenterStart
    ) {
        // For a range of 0 to 1 and a value of 0.25, the fraction below is 0.25 and the filled bar
        // covers a quarter of the width, starting from the CenterStart side.
        val range = state.valueRange
        // Filled part of the track, proportional to the current value within the range
        Box(
            Modifier
                .fillMaxWidth((state.value - range.start) / (range.endInclusive - range.start))
                .heightIn(min = height)
                .clip(RoundedCornerShape(35.dp))
                .background(activeTrackColor)
        )
    }
}

/**
 * Fills a box of the given width and height and centres within it a column as tall as it is wide.
 * With 70 by 300, the icon sits in a 70 by 70 square in the vertical middle.
 */
@Composable
private fun VolumeContent(
    modifier: Modifier = Modifier,
    width: Dp = 0.dp,
    height: Dp = 0.dp,
    iconId: Int = -1,
    enabled: Boolean = true,
    contentDescription: String?
) {
    Box(
        modifier
            .width(width)
            .height(height),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .height(width),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An id of -1, the default, means no icon; the sized box is still laid out and simply
            // stays empty.
            if (iconId != -1) {
                // Uses the same 0.38 alpha as the disabled track, so the icon and the bar fade
                // together.
                val iconColor = if (enabled) {
                    MaterialTheme.colorScheme.onPrimaryContainer
                } else {
                    MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.38f)
                }
                ThemeImage(
                    iconRes = iconId,
                    tint = iconColor,
                    contentDescription = contentDescription.orEmpty()
                )
            }
        }
    }
}
