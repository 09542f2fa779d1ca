/*
 * Draws a tappable row with a tinted icon followed by an upper-cased label, centered horizontally
 * inside a column. The whole row, not just the icon or the text, forwards taps to onClick.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
private fun IconTextButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    iconTint: Color = Color.White,
    text: String,
    textColor: Color = Color.White,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifiers apply in order, so the 6dp by 4dp padding lies outside the clickable area and
        // only the icon-and-text region takes taps; the transparent circle background draws
        // nothing visible.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = modifier
                .background(Color.Transparent, CircleShape)
                .padding(horizontal = 6.dp, vertical = 4.dp)
                .clickable(onClick = onClick)
        ) {
            // Icon
            Image(
                painter = icon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconTint)
            )
            // Text
            Text(
                text = text.uppercase(),
                style = textStyle,
                color = textColor,
                modifier = Modifier
                    .padding(start = 8.dp)
            )
        }
    }
}
