/*
 * Draws an icon from whichever sources are supplied: a remote image loaded through a Coil
 * ImageLoader, an ImageVector, or a drawable resource id. The private Content helper wraps each
 * source in a 48 dp square that centers it. The same modifier, tint color and content description
 * are passed to each source.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader

/**
 * Side of the square container in dp, kept as a Float and converted with .dp in Content.
 */
private const val IMAGE_CONTAINER_SIZE = 48f

// Centers a single icon inside a fixed-size square container.
@Composable
private fun Content(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.size(IMAGE_CONTAINER_SIZE.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) { content() }
}

/**
 * The defaults -1 and an empty string mean "not supplied". The three checks are independent, so
 * passing both a URL and a vector, for example, emits two containers one after the other.
 */
@Composable
fun ThemeIcon(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
    imageUrl: String = "",
    resId: Int = -1,
    vector: ImageVector? = null,
    placeholderResId: Int = -1,
    color: Color = Color.Unspecified,
    contentDescription: String = ""
) {
    // The remote image needs both a non-empty URL and a loader; if either is missing, this branch
    // is skipped.
    if (imageUrl.isNotEmpty() && imageLoader != null) {
        Content {
            CloudAsyncImage(
                modifier = modifier,
                url = imageUrl,
                placeholderRes = placeholderResId,
                imageLoader = imageLoader,
                contentDescription = contentDescription,
                tint = color
            )
        }
    }
    if (vector != null) {
        Content {
            Icon(imageVector = vector, contentDescription = contentDescription, modifier = modifier, tint = color)
        }
    }
    if (resId != -1) {
        // Color.Unspecified means no tint, so the resource keeps its own colors; any other color
        // becomes a tint filter.
        val colorFilter = if (color != Color.Unspecified) ColorFilter.tint(color) else null
        Content {
            Image(
                painter = painterResource(id = resId),
                contentDescription = contentDescription,
                modifier = modifier,
                colorFilter = colorFilter
            )
        }
    }
}
