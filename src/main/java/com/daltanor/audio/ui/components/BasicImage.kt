package com.daltanor.audio.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource with image defaults: centered alignment, scale to fit, full alpha, no
 * filter.
 */
@Composable
fun BasicImage(
    modifier: Modifier = Modifier,
    resId: Int,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
) {
    Image(
        painterResource(resId), contentDescription, modifier, alignment,
        contentScale, alpha, colorFilter
    )
}
