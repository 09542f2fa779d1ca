/*
 * Draws a back-arrow icon button for an app bar. The modifier, enabled flag and click handler pass
 * straight through to the button.
 */
package com.daltanor.audio.ui.components.appbar

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.daltanor.common.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

@Composable
fun AppBarNav(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The auto-mirrored arrow flips direction in right-to-left layouts, and the label read by
    // screen readers comes from a localized string resource.
    IconButton(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        content = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
            )
        }
    )
}
