/*
 * Wraps caller-supplied tab content in a horizontal row with a colored, rounded background. The
 * private TabItem composable takes text, a selection flag and colors.
 */
package com.daltanor.audio.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

// Currently renders no content.
@Composable
private fun TabItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
    background: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.surface
) {
}

/**
 * The color defaults to the theme's surface color. The content runs in RowScope, so children can
 * use row modifiers such as weight.
 */
@Composable
fun TabSwitch(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surface,
    content: @Composable RowScope.() -> Unit
) {
    // The 14dp rounded background is drawn behind the children but does not clip them, because no
    // clip modifier is applied.
    Row(
        modifier = modifier
            .background(color, RoundedCornerShape(14.dp))
            .padding(horizontal = 0.dp, vertical = 0.dp)
    ) {
        content()
    }
}
