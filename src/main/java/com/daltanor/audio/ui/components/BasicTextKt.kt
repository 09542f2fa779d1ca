package com.daltanor.audio.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier as EmptyModifier
import androidx.compose.ui.text.font.FontFamily as FontFamilySpec
import androidx.compose.ui.text.font.FontStyle as FontStyleSpec
import androidx.compose.ui.text.font.FontWeight as FontWeightSpec
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.text.style.TextAlign as TextAlignSpec
import androidx.compose.ui.text.style.TextDecoration as TextDecorationSpec
import androidx.compose.ui.text.TextLayoutResult as TextLayoutInfo
import androidx.compose.ui.unit.TextUnit as TextSize
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.material3.Text as ThemedText
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.Color as UiColor
import androidx.compose.ui.Modifier as UiModifier

/**
 * Theme defaults for color and style are read from the Material theme at call time, so a caller inside
 * a different theme gets that theme's values.
 */
@Composable
fun BasicText(
    modifier: UiModifier = EmptyModifier,
    text: String,
    color: UiColor = UiColor.Unspecified,
    fontSize: TextSize = TextSize.Unspecified,
    fontStyle: FontStyleSpec? = null,
    fontWeight: FontWeightSpec? = null,
    fontFamily: FontFamilySpec? = null,
    letterSpacing: TextSize = TextSize.Unspecified,
    textDecoration: TextDecorationSpec? = null,
    textAlign: TextAlignSpec? = null,
    lineHeight: TextSize = TextSize.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutInfo) -> Unit = {},
    style: TextStyleSpec = LocalTextStyle.current,
) {
    // Every argument is passed through unchanged; explicit fontSize, fontWeight and similar values
    // override the matching fields of style when they are set.
    ThemedText(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}
