/*
 * Builds a selectable row for a vertical list, with an image on the left and text beside it. The
 * public row wraps the private base row and passes it an image as leading content. The base row
 * draws a card that holds the leading content, a headline, optional support text and optional
 * trailing content, and passes its own index to the click handler. A footer, if given, is emitted
 * after the card, and a separate divider composable can be placed between rows.
 */
package com.daltanor.audio.ui.product.layla.components

import androidx.compose.material3.MaterialTheme
import com.daltanor.audio.ui.components.CloudAsyncImage
import com.daltanor.audio.ui.components.list.ListItemHeadline
import com.daltanor.audio.ui.components.list.ListItemSupportText
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.ImageLoader

/**
 * Shared layout for the row: a full-width card that is transparent and flat by default, with a
 * leading column and a text column beside it, padded by contentPadding.
 */
@Composable
private fun BaseRow(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 0.dp,
    colors: CardColors = CardDefaults.cardColors(containerColor = Color.Transparent),
    indication: Indication = ripple(color = MaterialTheme.colorScheme.onSurface),
    contentPadding: PaddingValues = PaddingValues(),
    index: Int,
    headline: String,
    supportText: String = "",
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable (() -> Unit)? = null,
    selected: Boolean = true,
    enabled: Boolean = true,
    onClick: (Int) -> Unit,
) {
    // The clip comes before selectable, so the ripple is drawn inside the rounded corners while
    // the card's own shape stays square. The remembered interaction source stays the same across
    // recompositions. The click lambda passes this row's index, so one handler can serve a whole
    // list.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .selectable(
                selected = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = indication,
                enabled = enabled,
                onClick = { onClick(index) },
            ),
        shape = RoundedCornerShape(0.dp),
        colors = colors,
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // Centering keeps the text block level with the middle of a taller leading image, such as
        // the 100 dp default height.
        Row(modifier = Modifier.padding(contentPadding), verticalAlignment = Alignment.CenterVertically) {
            Column {
                leadingContent()
            }
            // The caller's modifier applies only to the card; the inner columns start from a
            // fresh Modifier.
            Column(modifier = Modifier.fillMaxWidth().padding(start = 20.dp)) {
                ListItemHeadline(
                    text = headline,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // Empty support text is skipped, so a headline-only row gets no extra 3 dp gap;
                // when shown, the text is capped at two lines.
                if (supportText.isNotEmpty()) {
                    ListItemSupportText(
                        modifier = Modifier.padding(top = 3.dp),
                        text = supportText,
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 2,
                    )
                }
                // Trailing content sits inside the text column, below the headline and support
                // text, not at the row's right end.
                if (trailingContent != null) {
                    Column {
                        trailingContent()
                    }
                }
            }
        }
    }
}

/**
 * Passes all its settings to the base row and fills the leading slot with a remote image of
 * imageSize, 120 by 100 dp by default, using the headline as its content description. The default
 * padding is 16 dp left and right and 3 dp above and below.
 */
@Composable
fun MediumVListRow(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 0.dp,
    colors: CardColors = CardDefaults.cardColors(containerColor = Color.Transparent),
    indication: Indication = ripple(color = MaterialTheme.colorScheme.onSurface),
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 3.dp, end = 16.dp, bottom = 3.dp),
    footer: @Composable (() -> Unit)? = null,
    imageLoader: ImageLoader,
    index: Int,
    headline: String,
    supportText: String = "",
    placeholderRes: Int = -1,
    imageUrl: String = "",
    imageSize: DpSize = DpSize(120.dp, 100.dp),
    trailingContent: @Composable (() -> Unit)? = null,
    selected: Boolean = true,
    enabled: Boolean = true,
    onClick: (Int) -> Unit,
) {
    BaseRow(
        modifier = modifier,
        cornerRadius = cornerRadius,
        colors = colors,
        indication = indication,
        contentPadding = contentPadding,
        index = index,
        headline = headline,
        supportText = supportText,
        leadingContent = {
            CloudAsyncImage(
                Modifier.size(imageSize),
                imageUrl,
                placeholderRes,
                imageLoader,
                contentDescription = headline,
            )
        },
        trailingContent = trailingContent,
        selected = selected,
        enabled = enabled,
        onClick = onClick,
    )
    // Emitted after the card, outside of it
    footer?.invoke()
}

/**
 * The 16 dp horizontal inset matches the row's default side padding, and the vertical padding adds
 * 16 dp above and below the 1 dp line.
 */
@Composable
fun MediumVListRowDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp), thickness = 1.dp,
        color = MaterialTheme.colorScheme.outlineVariant
    )
}
