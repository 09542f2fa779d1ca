/*
 * Displays a URL image through a caller-supplied Coil ImageLoader, using one optional drawable
 * resource as the placeholder, error and fallback image. An empty URL skips AsyncImage and draws
 * that drawable directly with the same scale, alpha and tint. If no resource is given either,
 * nothing is drawn. getPainterResource turns the -1 default into a null painter, so both paths
 * handle "no drawable" the same way.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun CloudAsyncImage(
    modifier: Modifier = Modifier,
    url: String,
    placeholderRes: Int = -1,
    imageLoader: ImageLoader,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    contentDescription: String? = null,
    tint: Color? = null
) {
    if (url.isEmpty()) {
        // Show placeholder when no URL
        val painter = getPainterResource(placeholderRes)
        painter?.let {
            Image(
                painter = it,
                contentDescription = contentDescription,
                modifier = modifier,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = tint?.let { color -> ColorFilter.tint(color) }
            )
        }
        // Returning here means no ImageRequest is built for an empty URL.
        return
    }

    val context = LocalContext.current
    // Crossfade is off, so the loaded bitmap replaces the placeholder at once.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(url)
            .crossfade(false)
            .build(),
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = getPainterResource(placeholderRes),
        error = getPainterResource(placeholderRes),
        fallback = getPainterResource(placeholderRes),
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = tint?.let { ColorFilter.tint(it) },
    )
}

/** Returns the drawable painter for [resId], or null when no resource (-1) is given. */
@Composable
private fun getPainterResource(resId: Int = -1): Painter? {
    if (resId == -1) {
        return null
    }
    return painterResource(resId)
}
