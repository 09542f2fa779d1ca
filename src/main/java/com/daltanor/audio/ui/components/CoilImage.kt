/*
 * Draws a URL image with rememberAsyncImagePainter and a caller-supplied ImageLoader, centred in a
 * transparent Box. The painter is chosen during composition: a placeholder drawable is attached
 * only for positive resource ids, so the -1 default and 0 both load with no placeholder.
 */
package com.daltanor.audio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter

@Composable
fun CoilImage(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    url: String,
    placeholderRes: Int = -1,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null
) {
    val painter = if (placeholderRes > 0) {
        rememberAsyncImagePainter(
            model = url,
            imageLoader = imageLoader,
            placeholder = painterResource(placeholderRes)
        )
    } else {
        rememberAsyncImagePainter(model = url, imageLoader = imageLoader)
    }

    // fillMaxSize is chained after the caller's modifier, so the Box takes all the space its
    // parent allows. The Box centres the Image, and the alignment argument places the picture
    // inside the Image's own bounds.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        // The Image gets no modifier, so its size comes from the painter's intrinsic size within
        // the Box constraints.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
    }
}
