package com.daltanor.audio.ui.components

import androidx.compose.runtime.Composable
import unnamed.Color3
import unnamed.Combinable
import unnamed.LocalColors
import unnamed.LocalTextStyle
import unnamed.ModifierCompanion
import unnamed.Text
import unnamed.TextAlign
import unnamed.TextOverflow
import unnamed.TextStyle

/**
 * The style and color are read from LocalColors.current when the call runs, so the text follows
 * whatever theme the caller is nested in. Defaults: Start alignment, at most two lines, ellipsis
 * on overflow.
 */
@Composable
fun ThemeHeadlineSmallText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 2,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.headlineSmall,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

@Composable
fun ThemeHeadlineMediumText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 2,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.headlineMedium,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

@Composable
fun ThemeHeadlineLargeText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 2,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.headlineLarge,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Unlike the other headline and title wrappers, this one centers text by default and keeps the
 * two-line limit.
 */
@Composable
fun ThemeTitleLargeText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = 2,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.titleLarge,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Title medium and small switch to TextAlign.Left with no line limit. Left stays on the left in
 * right-to-left layouts, whereas Start would flip.
 */
@Composable
fun ThemeTitleMediumText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.titleMedium,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

@Composable
fun ThemeTitleSmallText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.titleSmall,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * The body wrappers default to Left alignment and unlimited lines, so overflow is clipped and
 * never ellipsized.
 */
@Composable
fun ThemeBodyLargeText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.bodyLarge,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * This is the only wrapper that draws with onSurfaceVariant; every other wrapper uses onSurface.
 */
@Composable
fun ThemeBodyMediumText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.bodyMedium,
    color = LocalColors.current.colorScheme.onSurfaceVariant,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

@Composable
fun ThemeBodySmallText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.bodySmall,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * The label wrappers use Start alignment with no line limit, so long labels wrap in full rather
 * than being cut off.
 */
@Composable
fun ThemeLabelLargeText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.labelLarge,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

@Composable
fun ThemeLabelMediumText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.labelMedium,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

@Composable
fun ThemeLabelSmallText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = LocalColors.current.typography.labelSmall,
    color = LocalColors.current.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)


/**
 * Shared base for every theme text wrapper in this file. The color, overflow mode and line limit
 * are all derived here, so changing a rule here changes every wrapper's output.
 */
@Composable
fun ThemeText(
    modifier: Combinable = ModifierCompanion,
    text: String,
    style: TextStyle = LocalTextStyle.current,
    color: Color3 = Color3.Default,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) {
    // The color passed in is always the one drawn, with only its alpha changed when disabled; the
    // style's own color is never used unless the caller passes Color3.Default.
    Text(
        text = text,
        modifier = modifier,
        // Disabled text is drawn at 38% alpha
        color = if (enabled) color else color.copy(alpha = 0.38f),
        textAlign = textAlign,
        overflow = when (maxLines) {
            // Int.MAX_VALUE marks "no line limit", so text is clipped rather than given an
            // ellipsis; any finite maxLines, including the default of 2 used by the headline and
            // title-large wrappers, ends truncated text with an ellipsis instead.
            Int.MAX_VALUE -> TextOverflow.Clip
            else -> TextOverflow.Ellipsis
        },
        maxLines = maxLines,
        style = style
    )
}
