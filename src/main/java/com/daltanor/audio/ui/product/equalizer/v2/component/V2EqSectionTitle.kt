/*
 * Draws a section heading in the theme's titleSmall style with a color chosen by the caller.
 */
package com.daltanor.audio.ui.product.equalizer.v2.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

@Composable
fun V2EqSectionTitle(text: String, color: Color) {
    // There is no modifier parameter, so callers cannot change the 28dp start inset or the
    // 16dp/8dp vertical spacing.
    Text(
        text = text,
        color = color,
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(start = 28.dp, top = 16.dp, bottom = 8.dp)
    )
}
