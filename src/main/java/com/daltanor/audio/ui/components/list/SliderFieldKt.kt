/*
 * Shows a labelled slider: an upper-cased label and right-aligned value text sit above a Material
 * 3 slider. The caller owns the value and hears of each change through onValueChange. During a
 * drag it gets false; when the drag ends it gets the last dragged value again with true.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeLabelLargeText

@Composable
fun HSliderField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    value: Float,
    valueText: String = "",
    steps: Int = 0,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float, Boolean) -> Unit,
    contentDescription: String = ""
) {
        // Last value seen while dragging, reported again once the drag finishes
        var sliderValue = value
        Column(modifier.padding(top = 16.dp)) {
            Row {
                // Weights 3 and 1 give the label three quarters of the row width and the value
                // text the remaining quarter.
                ThemeLabelLargeText(
                    modifier = Modifier.weight(3f),
                    text = label.uppercase(),
                    enabled = enabled
                )
                ThemeBodyMediumText(
                    modifier = Modifier.weight(1f),
                    text = valueText,
                    textAlign = TextAlign.End,
                    enabled = enabled
                )
            }
            Spacer(Modifier.height(10.dp))
            // The thumb is drawn from value, not sliderValue, so it only moves when the caller
            // passes the new value back in on each callback.
            Slider(
                value = value,
                onValueChange = { newValue ->
                    sliderValue = newValue
                    onValueChange(newValue, false)
                },
                modifier = Modifier
                    .clearAndSetSemantics {
                        // Clears the semantics of everything inside the slider, so accessibility
                        // services are given only this description.
                        this.contentDescription = contentDescription
                    }
                    .padding(horizontal = 10.dp),
                enabled = enabled,
                valueRange = valueRange,
                steps = steps,
                onValueChangeFinished = { onValueChange(sliderValue, true) }
            )
        }
}
