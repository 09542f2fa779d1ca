package com.daltanor.audio.ui.product.edit

import androidx.compose.material3.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.common.R

@Composable
internal fun renderDeviceNameField() {
    // Label text comes from the shared string resources.
    ThemeText(text = stringResource(id = R.string.device_name))
}

@Composable
internal fun renderClearTextAction() {
    // Tint follows the theme's primary text colour so the icon matches surrounding text.
    Icon(
        imageVector = Icons.Default.Clear,
        contentDescription = "Clear text",
        tint = MaterialTheme.colorScheme.onSurface
    )
}
