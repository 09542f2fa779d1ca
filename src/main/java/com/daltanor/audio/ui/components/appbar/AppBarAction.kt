/*
 * Builds app bar action controls on top of Material3 IconButton. Two AppBarActionIcon overloads
 * wrap the button: one draws a drawable resource as an Image, the other draws an ImageVector as an
 * Icon. The settings and speech-recognition actions call the vector overload with fixed icons and
 * labels. AppBarAction places caller content in a row that hugs its content width and centres its
 * children vertically.
 */
package com.daltanor.audio.ui.components.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.material.icons.filled.AllInclusive
import com.daltanor.common.R
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

/**
 * Drawable-resource variant: Image ignores the content color that IconButton provides from colors,
 * so the drawable keeps its own colors even when disabled.
 */
@Composable
fun AppBarActionIcon(
    modifier: Modifier = Modifier,
    iconRes: Int,
    contentDescription: String? = null,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        content = {
            Image(painter = painterResource(id = iconRes), contentDescription = contentDescription)
        }
    )
}

@Composable
fun AppBarAction(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier.wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/**
 * Vector variant: Icon takes the content color that IconButton provides from colors, including the
 * disabled color when enabled is false.
 */
@Composable
fun AppBarActionIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    contentDescription: String? = null,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        content = {
            Icon(imageVector = icon, contentDescription = contentDescription)
        }
    )
}

@Composable
fun AppBarActionIconSettings(
    modifier: Modifier = Modifier,
    withBackground: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // With a background, the caller's modifier goes on the enclosing Box rather than the button,
    // and an error-colored badge is drawn over the icon.
    if (withBackground) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            AppBarActionIcon(
                icon = Icons.Filled.Settings,
                contentDescription = context.getString(R.string.settings),
                enabled = enabled,
                onClick = onClick
            )
            // Marker placed towards the top end corner of the icon
            val offsetX = 0.4f
            // Bias runs from -1 to 1 on each axis, so 0.4 and -0.4 put the badge 40% of the way
            // from the centre toward the end and top edges of the Box.
            val offsetY = -0.4f
            // Positional arguments are containerColor and contentColor; an unspecified content
            // color is harmless because the badge has no content.
            Badge(
                Modifier.align(BiasAlignment(offsetX, offsetY)),
                MaterialTheme.colorScheme.error,
                Color.Unspecified
            )
        }
    } else {
        AppBarActionIcon(
            modifier = modifier,
            icon = Icons.Filled.Settings,
            contentDescription = context.getString(R.string.settings),
            enabled = enabled,
            onClick = onClick
        )
    }
}

@Composable
fun AppBarActionIconSpeechRecognition(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    AppBarActionIcon(
        modifier = modifier,
        icon = Icons.Filled.AllInclusive,
        contentDescription = "Speech Recognition",
        enabled = enabled,
        onClick = onClick
    )
}
