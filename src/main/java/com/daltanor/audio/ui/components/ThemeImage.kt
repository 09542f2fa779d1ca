/*
 * Draws one themed image from the first source it finds, in this order: a remote url or
 * placeholder through CloudAsyncImage with a Coil ImageLoader, then an ImageVector, then a
 * drawable resource id. Both overloads turn the tint into a ColorFilter for Compose Image and pass
 * the raw Color to CloudAsyncImage. Color.Unspecified means no tint. The second overload wraps the
 * chosen image in WidgetContainer, which gets the surface size, padding and click handler. It
 * sizes the image itself only when imageSize is given.
 */
package com.daltanor.audio.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.list.WidgetContainer
import coil.ImageLoader

/**
 * Nothing remote is drawn without a loader: the CloudAsyncImage branch needs a non-null
 * placeholder loader plus either a non-empty url or a placeholderRes of zero or more. When no
 * source matches, the call emits nothing.
 */
@Composable
fun ThemeImage(
    modifier: Modifier = Modifier,
    placeholder: ImageLoader? = null,
    url: String = "",
    @DrawableRes iconRes: Int = -1,
    imageVector: ImageVector? = null,
    @DrawableRes placeholderRes: Int = -1,
    tint: Color = Color.Unspecified,
    contentDescription: String = "",
) {
    // Two forms of the same tint are kept because Image takes a ColorFilter while CloudAsyncImage
    // takes a nullable Color; both stay null when tint is Color.Unspecified.
    val cf = if (tint != Color.Unspecified) {
        ColorFilter.tint(tint)
    } else null
    val cfo = if (tint != Color.Unspecified) {
        tint
    } else null

    // With url empty but placeholderRes set, say to 5, and a loader given, CloudAsyncImage still
    // runs and can only show the placeholder.
    if (
        (url.isNotEmpty() && placeholder != null) ||
        (placeholderRes > -1 && placeholder != null)
    ) {
        CloudAsyncImage(
            modifier = modifier,
            url = url,
            placeholderRes = placeholderRes,
            imageLoader = placeholder,
            contentDescription = contentDescription,
            tint = cfo
        )
    } else if (imageVector != null) {
        Image(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = modifier,
            colorFilter = cf
        )
    } else if (iconRes != -1) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = modifier,
            colorFilter = cf
        )
    }
}

/**
 * This overload picks CloudAsyncImage only when url is non-empty, so a placeholderRes on its own
 * falls through to the vector or resource branches.
 */
@Composable
fun ThemeImage(
    modifier: Modifier = Modifier,
    placeholder: ImageLoader? = null,
    url: String = "",
    @DrawableRes iconRes: Int = -1,
    imageVector: ImageVector? = null,
    @DrawableRes placeholderRes: Int = -1,
    tint: Color = Color.Unspecified,
    imageSize: DpSize = DpSize.Unspecified,
    surfaceSize: DpSize = DpSize.Unspecified,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    contentDescription: String = "",
    onClick: (() -> Unit)? = null,
) {
    // The size modifier is chained after the caller's modifier on whichever image is drawn, so an
    // explicit imageSize sizes the image inside the container.
    val imageModifier = if (imageSize != DpSize.Unspecified) {
        Modifier.size(imageSize)
    } else Modifier
    // The surface falls back to the image size when no surface size is given
    val containerSize = if (surfaceSize != DpSize.Unspecified) {
        surfaceSize
    } else imageSize
    val cf = if (tint != Color.Unspecified) {
        ColorFilter.tint(tint)
    } else null
    val cfo = if (tint != Color.Unspecified) {
        tint
    } else null

    // The image is drawn inside the container, sized by surfaceSize when one is given.
    WidgetContainer(
        modifier,
        containerSize,
        contentPadding,
        onClick = onClick
    ) {
        if (
            (url.isNotEmpty() && placeholder != null)
        ) {
            CloudAsyncImage(
                modifier = modifier.then(imageModifier),
                url = url,
                placeholderRes = placeholderRes,
                imageLoader = placeholder,
                contentDescription = contentDescription,
                tint = cfo
            )
        } else if (imageVector != null) {
            Image(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = modifier.then(imageModifier),
                colorFilter = cf
            )
        } else if (iconRes != -1) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = modifier.then(imageModifier),
                colorFilter = cf
            )
        }
    }
}

