/*
 * Draws a flat, full-width filled card that works as a button, with a text label on the left and
 * an image pinned to the right edge. A click anywhere on the card runs onButtonClick, while
 * onIconClick is handed separately to the image. A ConstraintLayout places the label between a
 * start padding and a barrier at the image's start, so the label only gets the width the image
 * leaves free.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

/**
 * Gap between the image and the card's top, bottom and end; linking both top and bottom centres
 * the image vertically.
 */
private val IconPadding = 2.dp
private val TitleHorizontalPadding = 16.dp

/**
 * Defaults read MaterialTheme, so this must be called inside that theme's composition.
 */
@Composable
fun ContainedImageButton(
    modifier: Modifier = Modifier,
    title: String,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    textColor: Color = MaterialTheme.colorScheme.onPrimary,
    textAllCaps: Boolean = true,
    textMaxLines: Int = 1,
    fontWeight: FontWeight? = null,
    iconResourceId: Int,
    iconColorFilter: ColorFilter? = null,
    containedColor: Color = MaterialTheme.colorScheme.primary,
    cornerRadius: Dp = 3.dp,
    onIconClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // selected is always false, so selectable serves only as a click target; the remembered
    // interaction source keeps the same instance across recompositions, and zero elevation keeps
    // the card flat.
    Card(
        // Whole card is clickable without a ripple indication
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = false,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onButtonClick() }
            ),
        colors = CardDefaults.cardColors(containerColor = containedColor),
        shape = RoundedCornerShape(cornerRadius),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (text, icon) = createRefs()
            // The barrier follows the image's start edge, so the label ends exactly where the
            // image begins, with no extra margin between them.
            val itemIconStartBarrier = createStartBarrier(icon)
            ContainedButtonText(
                Modifier.constrainAs(text) {
                    // The 12dp top and bottom margins set the label's vertical spacing inside the
                    // card.
                    top.linkTo(parent.top, 12.dp)
                    bottom.linkTo(parent.bottom, 12.dp)
                    start.linkTo(parent.start, TitleHorizontalPadding)
                    end.linkTo(itemIconStartBarrier)
                    // The label's width is the space between the start padding and the barrier: on
                    // a 300dp card with a 48dp image, that is 300 - 16 - 48 - 2 = 234dp.
                    width = Dimension.fillToConstraints
                },
                title,
                textStyle,
                textColor,
                textAllCaps,
                fontWeight,
                textMaxLines
            )
            ClickableImage(
                Modifier.constrainAs(icon) {
                    top.linkTo(parent.top, IconPadding)
                    bottom.linkTo(parent.bottom, IconPadding)
                    end.linkTo(parent.end, IconPadding)
                },
                iconResourceId,
                onIconClick,
                colorFilter = iconColorFilter
            )
        }
    }
}
