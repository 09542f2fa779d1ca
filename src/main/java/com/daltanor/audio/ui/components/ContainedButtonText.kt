/*
 * Renders one button label through BasicText with the given colour, weight and style, after an
 * optional toTitleCase conversion. By default the label stays on one line and overflow ends in an
 * ellipsis.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.utils.toTitleCase
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle

@Composable
fun ContainedButtonText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.labelLarge,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    titleCase: Boolean = true,
    fontWeight: FontWeight? = FontWeight.Medium,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    // The label is converted again on every recomposition; when titleCase is false, the text is
    // shown exactly as given.
    var value = text
    if (titleCase) {
        value = text.toTitleCase()
    }

    BasicText(
        modifier = modifier,
        text = value,
        color = color,
        maxLines = maxLines,
        fontWeight = fontWeight,
        overflow = overflow,
        style = style
    )
}
