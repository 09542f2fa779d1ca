/*
 * Builds a vertical slider from a horizontal Material3 Slider by measuring it with width and
 * height exchanged and rotating its drawing layer a quarter turn inside a centered Box. The caller
 * owns the value: each change goes to onValueChanged and is logged through Timber. An optional
 * ticks composable is drawn over the slider. VSliderTrack paints a track whose fill is sized from
 * the SliderState value, with an optional loading indicator.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import timber.log.Timber

/**
 * The width and height parameters describe the upright slider, so with the defaults the inner
 * Slider is laid out 300dp long and 70dp thick before rotation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VSlider(
    modifier: Modifier = Modifier,
    width: Dp = 70.dp,
    height: Dp = 300.dp,
    value: Float = 0f,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    steps: Int = 0,
    enable: Boolean = true,
    colors: SliderColors = SliderDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    thumb: @Composable (SliderState) -> Unit = {
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            colors = colors,
            enabled = enable
        )
    },
    track: @Composable (SliderState) -> Unit = { sliderState ->
        SliderDefaults.Track(
            sliderState = sliderState, // 引用实例
            enabled = enable,
            colors = colors,
        )
    },
    onValueChanged: (Float) -> Unit = {},
    ticks: (@Composable (
        width: Dp,
        height: Dp
    ) -> Unit)? = null,
    descriptions: String
) {
    Box(
        modifier = modifier
            .width(70.dp)
            .background(Color.Transparent, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The value shown always comes from the value argument, so the thumb moves only when the
        // caller passes the new value back in.
        Slider(
            modifier =
                Modifier
                    .semantics { contentDescription = descriptions }
                    .graphicsLayer {
                        // Positive rotationZ turns clockwise, and 270 degrees about the top-left
                        // corner maps a point (x, y) to (y, -x), so the start of the range ends up
                        // at the bottom.
                        rotationZ = 270f
                        transformOrigin = TransformOrigin(0f, 0f)
                    }
                    .layout { measurable, constraints ->
                        // Keep the width and height flipped as we → rotate the slider.
                        val placeable =
                            measurable.measure(
                                Constraints(
                                    minWidth = constraints.minHeight,
                                    maxWidth = constraints.maxHeight,
                                    minHeight = constraints.minWidth,
                                    maxHeight = constraints.maxHeight))

                        // With the defaults, the 300 by 70 slider reports a 70 by 300 box and is
                        // placed at x = -300. The rotation then carries its x span of -300..0 onto
                        // 0..300 vertically, inside the reported bounds.
                        layout(placeable.height, placeable.width) { placeable.place(x = -placeable.width, y = 0) }
                    }
                    .width(height)
                    .height(width)
                    .background(Color.Transparent, RectangleShape),
            value = value,
            onValueChange = {
                onValueChanged(it)
                Timber.d("Slider value: $it")
            },
            enabled = enable,
            valueRange = valueRange,
            interactionSource = interactionSource,
            thumb = thumb,
            track = track,
            steps = steps,
        )

        // Invoked after the Slider, so the ticks are drawn on top of it and centered by the same
        // Box.
        ticks?.invoke(width, height)
    }

}

/**
 * Track that fills its background proportionally to the current slider value,
 * optionally showing a loading indicator on top.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VSliderTrack(
    sliderState: SliderState,
    modifier: Modifier = Modifier,
    trackColor: Color = MaterialTheme.colorScheme.onSecondary,
    activeTrackColor: Color = MaterialTheme.colorScheme.secondary,
    height: Dp = 70.dp,
    indicatorColor: Color = Color.Black,
    loading: Boolean = false,
    shape: Shape = RoundedCornerShape(20.dp)
) {
    // Clipping to the shape before painting rounds the corners of both the background and the
    // active fill inside it.
    Box(
        modifier = modifier
            .fillMaxWidth(1f)
            .heightIn(min = height)
            .clip(shape)
            .background(trackColor, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        val range = sliderState.valueRange
        // Position of the value within its range: with 0..100 and a value of 25, the fraction is
        // 0.25, so the fill covers a quarter of the width.
        val fraction = (sliderState.value - range.start) / (range.endInclusive - range.start)
        // The parent centers this box, so the fill grows outward from the middle of the track
        // rather than from its start.
        Box(
            Modifier
                .fillMaxWidth(fraction)
                .heightIn(min = height)
                .clip(RectangleShape)
                .background(activeTrackColor, RectangleShape)
        )
        // Drawn after the fill, so the indicator sits above it.
        if (loading) {
            LoadingIndicator(color = indicatorColor)
        }
    }
}
