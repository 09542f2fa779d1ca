/*
 * Builds a card row for a vertical option list, in two public forms: a title-only row and a row
 * with a 24 dp image loaded through Coil's AsyncImage. Both forward to one private row builder.
 * That builder lays out an optional leading image, a one-line title and a tick, shown only when
 * the row is selected, inside a ConstraintLayout. Tapping the card calls onClick with the row's
 * own index, so a parent list can map taps back to its options. Selection state is not held here:
 * the caller passes selected and must update it after onClick.
 */
package com.daltanor.audio.ui.product.layla.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.daltanor.audio.ui.components.CoilImage
import com.daltanor.audiocompanion.R
import coil.compose.AsyncImage

/**
 * Passes no start image, so only the title and, when selected, the tick are drawn. Selected
 * defaults to true, so a caller that omits it gets a tick on the row.
 */
@Composable
fun LaylaOptionVListRow(
    modifier: Modifier = Modifier,
    index: Int,
    title: String,
    selected: Boolean = true,
    enabled: Boolean = true,
    onClick: (Int) -> Unit,
) = BaseRow(
    modifier,
    index = index,
    title = title,
    startImageContent = null,
    selected = selected,
    enabled = enabled,
    onClick = onClick
)

/**
 * Model is handed straight to AsyncImage, so it can be whatever that loader accepts. Subtitle
 * becomes the image's content description for accessibility, not visible text.
 */
@Composable
fun LaylaOptionVListRow(
    modifier: Modifier = Modifier,
    model: Any?,
    index: Int,
    title: String,
    subtitle: String = "",
    description: String? = "",
    selected: Boolean = true,
    enabled: Boolean = true,
    onClick: (Int) -> Unit,
) = BaseRow(
    modifier,
    index = index,
    title = title,
    startImageContent = {
        AsyncImage(
            modifier = Modifier.size(24.dp),
            model = model,
            contentDescription = subtitle,
        )
    },
    selected = selected,
    enabled = enabled,
    onClick = onClick
)

/**
 * Draws a card clipped to 8 dp rounded corners with zero elevation. The selectable modifier
 * exposes selection semantics, shows a ripple in the theme's secondary colour and reports taps as
 * onClick(index). The interaction source is remembered so it survives recomposition.
 */
@Composable
private fun BaseRow(
    modifier: Modifier = Modifier,
    index: Int,
    title: String,
    startImageContent: (@Composable () -> Unit)? = null,
    selected: Boolean = true,
    enabled: Boolean = true,
    onClick: (Int) -> Unit,
) = Card(
    modifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(8.dp))
        .selectable(
            selected = selected,
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = MaterialTheme.colorScheme.secondary),
            enabled = true,
            onClick = {
                onClick(index)
            }
        ),
    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
) {
    // A disabled row only dims its title; it stays selectable.
    val titleColor = if (enabled)
        MaterialTheme.colorScheme.onSurface
    else
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        // All three references are created up front; iconView and selectedView are bound only when
        // their content is composed.
        val (iconView, titleView, selectedView) = createRefs()

        startImageContent?.let {
            // The Column gives the caller's image slot one constrained node, pinned to the start
            // edge and centred vertically.
            Column(
                modifier = Modifier.constrainAs(iconView) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                }
            ) {
                startImageContent()
            }
        }

        // The title is placed after the icon reference even when no icon is shown.
        Title(
            modifier = Modifier.constrainAs(titleView) {
                centerVerticallyTo(parent)
                start.linkTo(iconView.end, 16.dp)
            },
            title = title,
            color = titleColor,
        )

        // The tick is pinned to the end edge and composed only for a selected row, so deselecting
        // removes it from the layout.
        if (selected) {
            SelectedIcon(
                modifier = Modifier.constrainAs(selectedView) {
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end)
                })
        }
    }
}

/**
 * The tick is decorative and has no content description; selection is already exposed through the
 * selectable modifier's semantics.
 */
@Composable
private fun SelectedIcon(modifier: Modifier = Modifier) = Image(
    painter = painterResource(R.drawable.ic_tick),
    contentDescription = null,
    modifier = modifier
)

/**
 * The title is kept to one line and ellipsized when too long. The secondary default colour applies
 * only to callers that omit color; BaseRow always passes one.
 */
@Composable
private fun Title(
    modifier: Modifier = Modifier,
    title: String,
    color: Color = MaterialTheme.colorScheme.secondary,
    ) = Text(
    text = title,
    modifier = modifier,
    color = color,
    textAlign = TextAlign.Left,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontStyle = FontStyle.Normal,
        lineHeight = 20.sp,
    ),
)
