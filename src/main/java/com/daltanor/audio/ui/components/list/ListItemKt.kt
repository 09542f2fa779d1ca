package com.daltanor.audio.ui.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.audio.ui.utils.toTitleCase
import java.util.Locale

/**
 * A non-empty contentDescription replaces what accessibility services read for the text; an empty
 * one leaves the text itself as the description.
 */
private fun Modifier.describedAs(contentDescription: String): Modifier =
    if (contentDescription.isNotEmpty()) semantics { this.contentDescription = contentDescription } else this

/** Body text of a list row. */
@Composable
fun ListItemBody(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    maxLines: Int = Int.MAX_VALUE,
    contentDescription: String = ""
) {
    ThemeText(
        modifier = modifier.describedAs(contentDescription).fillMaxWidth(1.0f),
        text = text,
        style = MaterialTheme.typography.bodyMedium,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines
    )
}

/**
 * The title above a group of rows. An empty title draws nothing. Settings groups have no
 * background of their own; other groups get the theme's container colour.
 */
@Composable
fun ListItemGroupTitle(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    style: ItemGroupStyle = ItemGroupStyle.Settings,
    maxLines: Int = Int.MAX_VALUE,
    padding: PaddingValues = PaddingValues(
        ItemDefaults.spacerSmall, ItemDefaults.spacerXSmall,
        ItemDefaults.spacerSmall, ItemDefaults.spacerXSmall
    ),
    titleCase: Boolean = false,
    contentDescription: String = ""
) {
    if (text.isEmpty()) return
    // Settings groups use their own background instead of the theme's
    val color = if (style == ItemGroupStyle.Settings) Color.Transparent else MaterialTheme.colorScheme.surfaceContainer
    // A set titleCase flag picks title case; otherwise the title is upper-cased with
    // Locale.ROOT, so the result never depends on the device language (for example "i" never
    // becomes a dotted capital I).
    val title = if (titleCase) text.toTitleCase() else text.uppercase(Locale.ROOT)
    ThemeText(
        modifier = modifier.describedAs(contentDescription)
            .fillMaxWidth(1.0f)
            .background(color, RectangleShape)
            .padding(padding),
        text = title,
        style = MaterialTheme.typography.labelLarge,
        color = MaterialTheme.colorScheme.primary,
        textAlign = textAlign,
        maxLines = maxLines
    )
}

/** The first line of a list row. */
@Composable
fun ListItemHeadline(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.colorScheme.onSurface,
    maxLines: Int = 2,
    contentDescription: String = ""
) {
    ThemeText(
        modifier = modifier.describedAs(contentDescription).fillMaxWidth(1.0f),
        text = text,
        style = MaterialTheme.typography.bodyLarge,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines
    )
}

/**
 * When selected, the content goes into a column with selectableGroup semantics; otherwise it runs
 * directly, with no layout node of its own.
 */
@Composable
fun ListItemSelectable(
    selected: Boolean = true,
    content: @Composable () -> Unit
) {
    if (selected) {
        Column(Modifier.selectableGroup()) { content() }
    } else {
        content()
    }
}

/** The supporting line under a row's headline. */
@Composable
fun ListItemSupportText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    maxLines: Int = 2,
    contentDescription: String = ""
) {
    ThemeText(
        modifier = modifier.describedAs(contentDescription).fillMaxWidth(1.0f),
        text = text,
        style = MaterialTheme.typography.bodyMedium,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines
    )
}
