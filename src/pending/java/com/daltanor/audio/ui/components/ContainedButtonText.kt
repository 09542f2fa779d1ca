package com.daltanor.audio.ui.components

import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.utils.toTitleCase
import unnamed.Color
import unnamed.FontWeight
import unnamed.LocalColors
import unnamed.Modifier
import unnamed.TextOverflow
import unnamed.TextStyle

/**
 * Single-line label by default; longer text is cut off with an ellipsis.
 */
@Composable
fun ContainedButtonText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalColors.current.typography.label,
    color: Color = LocalColors.current.colorScheme.onPrimary,
    titleCase: Boolean = true,
    fontWeight: FontWeight? = FontWeight.Button,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    // Title casing is applied before display, so callers may pass the text in any case.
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
