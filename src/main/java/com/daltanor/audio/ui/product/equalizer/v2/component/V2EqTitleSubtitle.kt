/*
 * Draws a full-width heading block: a white title-style line above a gray body-style subtitle, in
 * a column padded 16dp on every side.
 */
package com.daltanor.audio.ui.product.equalizer.v2.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun V2EqTitleSubtitle(title: String, subtitle: String, modifier: Modifier = Modifier) {
    // The caller's modifier is extended, not replaced, so the full width and padding are added
    // after whatever the caller passed.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
        Text(
            text = title,
            color = Color.White,
            style = MaterialTheme.typography.titleLarge
        )
        // A new Modifier is used here so the caller's modifier applies only once, to the column;
        // the 4dp top padding separates the subtitle from the title.
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 4.dp),
            color = Color.Gray,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
