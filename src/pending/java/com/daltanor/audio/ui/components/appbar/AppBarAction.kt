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
import com.daltanor.audio.ui.components.icons.ExtendedIcons
import com.daltanor.common.R
import unnamed.bn1
import unnamed.cp3
import unnamed.kt2
import unnamed.kv7
import unnamed.n04
import unnamed.x85

/**
 * Draws a drawable resource with Image, which keeps the resource's own colors instead of tinting
 * it like Icon does.
 */
@Composable
fun AppBarActionIcon(
    modifier: Modifier = Modifier,
    iconRes: Int,
    contentDescription: String? = null,
    colors: IconButtonColors = cp3.h(),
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
    // Children are laid out horizontally; callers supply one or more action icons as content.
    Row(
        modifier = modifier.then(kv7.b),
        verticalAlignment = kt2.w,
    ) {
        content()
    }
}

/**
 * Uses Icon, so the vector is tinted by the content color that colors supplies for the enabled or
 * disabled state.
 */
@Composable
fun AppBarActionIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    contentDescription: String? = null,
    colors: IconButtonColors = cp3.h(),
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
    // With a background, the icon sits in a Box so a marker can be overlaid on it; otherwise the
    // modifier goes straight to the icon.
    if (withBackground) {
        Box(
            modifier = modifier,
            contentAlignment = kt2.h,
            propagateMinConstraints = false
        ) {
            AppBarActionIcon(
                icon = bn1.v(),
                contentDescription = context.getString(R.string.settings),
                enabled = enabled,
                onClick = onClick
            )
            // Marker placed towards the top end corner of the icon
            val offsetX = 0.4f
            // Bias runs from -1 to 1 on each axis, so 0.4 and -0.4 put the marker between the
            // center and the top end edge.
            val offsetY = -0.4f
            n04.a(
                Modifier.align(BiasAlignment(offsetX, offsetY)),
                x85.a.current.a.w,
                0L
            )
        }
    } else {
        AppBarActionIcon(
            modifier = modifier,
            icon = bn1.v(),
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
    // This content description is a fixed English string and is not localized like the settings
    // label.
    AppBarActionIcon(
        modifier = modifier,
        icon = ExtendedIcons.allInclusive,
        contentDescription = "Speech Recognition",
        enabled = enabled,
        onClick = onClick
    )
}
