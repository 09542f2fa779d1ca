package com.daltanor.audio.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.OutlinedIconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * An outlined icon toggle button drawn from two drawables: [checkedIconRes] tinted
 * [checkedTint] while [checked], else [uncheckedIconRes] tinted [uncheckedTint]. The media
 * remote's power, mute and source toggles use it.
 */
@Composable
fun ThemeCustomOutlinedIconToggleButtonResource(
    modifier: Modifier = Modifier,
    @DrawableRes checkedIconRes: Int,
    @DrawableRes uncheckedIconRes: Int,
    checkedTint: Color,
    uncheckedTint: Color,
    contentDescription: String = "",
    enabled: Boolean = true,
    checked: Boolean,
    onClick: () -> Unit
) {
    OutlinedIconToggleButton(
        checked = checked,
        onCheckedChange = { onClick() },
        modifier = modifier,
        enabled = enabled
    ) {
        ThemeImage(
            iconRes = if (checked) checkedIconRes else uncheckedIconRes,
            tint = if (checked) checkedTint else uncheckedTint,
            contentDescription = contentDescription
        )
    }
}
