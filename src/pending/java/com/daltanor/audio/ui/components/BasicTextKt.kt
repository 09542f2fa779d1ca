package com.daltanor.audio.ui.components

import androidx.compose.runtime.Composable
import unnamed.EmptyModifier
import unnamed.FontFamilySpec
import unnamed.FontStyleSpec
import unnamed.FontWeightSpec
import unnamed.LocalAppTheme
import unnamed.TextAlignSpec
import unnamed.TextDecorationSpec
import unnamed.TextLayoutInfo
import unnamed.TextSize
import unnamed.TextStyleSpec
import unnamed.ThemedText
import unnamed.UiColor
import unnamed.UiModifier

/**
 * Theme defaults for color and style are read from LocalAppTheme at call time, so a caller inside
 * a different theme gets that theme's values.
 */
@Composable
fun BasicText(
    modifier: UiModifier = EmptyModifier,
    text: String,
    color: UiColor = LocalAppTheme.current.colors.text,
    fontSize: TextSize = TextSize.Unspecified,
    fontStyle: FontStyleSpec? = null,
    fontWeight: FontWeightSpec? = null,
    fontFamily: FontFamilySpec? = null,
    letterSpacing: TextSize = TextSize.Unspecified,
    textDecoration: TextDecorationSpec? = null,
    textAlign: TextAlignSpec? = null,
    lineHeight: TextSize = TextSize.Unspecified,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutInfo) -> Unit = {},
    style: TextStyleSpec = LocalAppTheme.current.typography.text,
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
