/*
 * Provides a set of text composables, each of which picks one Material 3 typography slot and one
 * color scheme role and forwards everything to ThemeText, which draws a Material Text. The
 * wrappers differ only in style, color and default layout. Headlines default to Start alignment
 * and two lines, titleLarge to centered and two lines, the other titles and all body styles to
 * Left with no line limit, and labels to Start with no line limit. Every wrapper uses onSurface
 * except ThemeBodyMediumText, which uses onSurfaceVariant. ThemeText chooses the overflow mode
 * from maxLines and dims the color when enabled is false.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextStyle

/**
 * The style and color are read from MaterialTheme when the call runs, so the text follows
 * whatever theme the caller is nested in. Defaults: Start alignment, at most two lines, ellipsis
 * on overflow.
 */
@Composable
fun ThemeHeadlineSmallText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 2,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.headlineSmall,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Same defaults as the small headline, with headlineMedium as the style: Start alignment, two
 * lines, and ellipsis on overflow.
 */
@Composable
fun ThemeHeadlineMediumText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 2,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.headlineMedium,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Largest headline slot, with the same two-line and Start defaults as the other headline wrappers.
 */
@Composable
fun ThemeHeadlineLargeText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = 2,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.headlineLarge,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Unlike the headlines, titleLarge is centered by default, but it keeps the two-line limit, so
 * longer titles end in an ellipsis.
 */
@Composable
fun ThemeTitleLargeText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = 2,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.titleLarge,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * TextAlign.Left stays on the left even in a right-to-left layout, where Start would move to the
 * right. The unlimited maxLines makes ThemeText use Clip, so the text wraps freely.
 */
@Composable
fun ThemeTitleMediumText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.titleMedium,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Same Left and unlimited-line defaults as titleMedium, with the smaller titleSmall style.
 */
@Composable
fun ThemeTitleSmallText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.titleSmall,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Body wrappers share the title defaults of Left alignment and no line limit.
 */
@Composable
fun ThemeBodyLargeText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.bodyLarge,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * The only wrapper colored with onSurfaceVariant, so it reads as secondary beside the onSurface
 * text of the other wrappers.
 */
@Composable
fun ThemeBodyMediumText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.bodyMedium,
    color = MaterialTheme.colorScheme.onSurfaceVariant,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * bodySmall goes back to onSurface, so body text here is colored like the large size, not like the
 * medium one.
 */
@Composable
fun ThemeBodySmallText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.bodySmall,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Labels keep Start alignment, which mirrors in right-to-left layouts, but they have no line
 * limit, unlike the headlines.
 */
@Composable
fun ThemeLabelLargeText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.labelLarge,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Same defaults as the large label, with the labelMedium style.
 */
@Composable
fun ThemeLabelMediumText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.labelMedium,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)

/**
 * Smallest label slot, with the same Start and unlimited-line defaults.
 */
@Composable
fun ThemeLabelSmallText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) = ThemeText(
    modifier = modifier,
    text = text,
    style = MaterialTheme.typography.labelSmall,
    color = MaterialTheme.colorScheme.onSurface,
    textAlign = textAlign,
    maxLines = maxLines,
    enabled = enabled
)


/**
 * Direct callers who pass no style get the ambient LocalTextStyle. The Left default applies only
 * to direct calls, because every wrapper passes its own alignment.
 */
@Composable
fun ThemeText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Left,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true
) {
    // The color passed in is always the one drawn, with only its alpha changed when disabled; the
    // style's own color is never used unless the caller passes Color.Unspecified.
    Text(
        text = text,
        modifier = modifier,
        // Disabled text is drawn at 38% alpha
        color = if (enabled) color else color.copy(alpha = 0.38f),
        textAlign = textAlign,
        overflow = when (maxLines) {
            // Int.MAX_VALUE serves as the "no limit" marker. Any other value gets an ellipsis:
            // with maxLines = 2, text is cut after the second line with an ellipsis, and even 1000
            // lines would get Ellipsis rather than Clip.
            Int.MAX_VALUE -> TextOverflow.Clip
            else -> TextOverflow.Ellipsis
        },
        maxLines = maxLines,
        style = style
    )
}
