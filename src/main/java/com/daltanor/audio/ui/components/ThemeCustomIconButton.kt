package com.daltanor.audio.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Two outlined icon buttons side by side on [backgroundColor]: [iconResId] runs [onClick] and
 * [iconResId2] runs [onClick2] (on the hero power widget: open the remote, and switch the power).
 * [showDashborder] draws the outline in the primary colour (the device is awake).
 */
@Composable
fun ThemeCustomOutlinedIconButtonResource(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int,
    @DrawableRes iconResId2: Int,
    defaultColor: Color = MaterialTheme.colorScheme.onSurface,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    contentDescription: String = "",
    showDashborder: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
    onClick2: () -> Unit
) {
    val border = BorderStroke(
        1.dp,
        if (showDashborder) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    )
    val colors = IconButtonDefaults.outlinedIconButtonColors(containerColor = backgroundColor)
    Row(
        modifier = Modifier.semantics { this.contentDescription = contentDescription },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedIconButton(onClick = onClick, modifier = modifier, enabled = enabled, border = border, colors = colors) {
            ThemeImage(modifier = Modifier.size(32.dp), iconRes = iconResId, tint = defaultColor)
        }
        OutlinedIconButton(onClick = onClick2, modifier = modifier, enabled = enabled, border = border, colors = colors) {
            ThemeImage(modifier = Modifier.size(32.dp), iconRes = iconResId2, tint = defaultColor)
        }
    }
}
