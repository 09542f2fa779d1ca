/*
 * Draws a Material3 Slider in a Column over a rounded box of backgroundColor, with a white thumb
 * and white ticks on a transparent track, so only the box shows behind it. Value, range, steps and
 * onValueChange pass straight through, so the caller holds the value and must feed the new one
 * back for the thumb to move.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BarSlider(
    modifier: Modifier = Modifier,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    backgroundColor: Color = MaterialTheme.colorScheme.secondary,
    onValueChange: (Float) -> Unit
) {
    // The corner radius uses the Float overload, which takes 5 pixels, not dp. Padding comes
    // before height, so the 15 dp goes to the slider inside the padding, and the background covers
    // 8 + 15 + 8 = 31 dp.
    Column(modifier) {
        // The slider's shape uses a fresh modifier, not the caller's modifier, which applies only
        // to the outer column.
        val sliderModifier = Modifier
            .background(backgroundColor, RoundedCornerShape(5.0f))
            .padding(8.0f.dp)
            .height(15.0f.dp)
        // The ticks use the thumb's white, so with steps above 0 they show on the transparent
        // track; with 0 steps only the thumb is visible.
        val thumbColor = Color.White
        val trackColor = Color.Transparent
        // 自訂 Slider
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = sliderModifier,
            valueRange = valueRange,
            steps = steps,
            colors = SliderDefaults.colors(
                thumbColor = thumbColor,
                activeTrackColor = trackColor,
                activeTickColor = thumbColor,
                inactiveTrackColor = trackColor,
                inactiveTickColor = thumbColor
            )
        )
    }
}
