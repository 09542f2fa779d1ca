@file:JvmName("CommonLayoutKt")

package com.daltanor.audio.ui.product.common

import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import coil.ImageLoader
import com.daltanor.audio.ui.components.CloudAsyncImage
import com.daltanor.audio.ui.components.ThemeBodyMediumText
import com.daltanor.audio.ui.components.ThemeFilledButton
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.audio.ui.components.ThemeTitleLargeText
import com.daltanor.audio.ui.components.ThemeTitleMediumText
import com.daltanor.audio.ui.components.ThemeTonalButton
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.utils.toTitleCase
import timber.log.Timber
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * A filled primary button over an optional tonal secondary one. Because secondaryText defaults to
 * "", the second button is drawn only for a non-empty label; with a label but no
 * onSecondaryClick, the tonal button is still shown and a tap does nothing.
 */
@Composable
fun ColumnPairButton(
    modifier: Modifier = Modifier,
    primaryText: String,
    secondaryText: String = "",
    onPrimaryClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null
) {
    Column(modifier) {
        ThemeFilledButton(text = primaryText, onClick = { onPrimaryClick() })
        if (secondaryText.isNotEmpty()) {
            Spacer(Modifier.height(8.0f.dp))
            ThemeTonalButton(text = secondaryText, onClick = { onSecondaryClick?.invoke() })
        }
    }
}

/**
 * A screen's header: an optional image, then the title over the subtitle, then a divider (or, with
 * no divider, 16 dp of space). An image with an unspecified tint takes the theme's content colour.
 * The image reports a tap only once it has been tapped ten times; the count then starts again.
 */
@Composable
fun ContentHeader(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    contentPadding: PaddingValues = PaddingValues(16.0f.dp, 0.0f.dp, 16.0f.dp, 0.0f.dp),
    imageLoader: ImageLoader? = null,
    image: ItemWidget.Image? = null,
    onImageTapped: ((Int, ItemWidget) -> Unit)? = null,
    showDivider: Boolean = true
) {
    // The tap counter is remembered across recompositions, so taps add up between frames and are
    // not reset when the header's inputs change.
    val tapCount = remember { mutableIntStateOf(0) }
    // The outer column ignores `modifier`. The caller's modifier is applied to the inner row only,
    // with fillMaxWidth and the padding added.
    Column {
        Row(modifier.fillMaxWidth(1.0f).padding(contentPadding), verticalAlignment = Alignment.CenterVertically) {
            if (image != null) {
                Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    val tintedImage = if (image.imageTintColor == ComposeColor.Unspecified) {
                        image.copy(imageTintColor = MaterialTheme.colorScheme.onSurface)
                    } else {
                        image
                    }
                    ItemWidget(widget = tintedImage, imageLoader = imageLoader, onClickWidget = { index, widget ->
                        tapCount.intValue += 1
                        if (tapCount.intValue == 10) {
                            onImageTapped?.invoke(index, widget)
                            tapCount.intValue = 0
                        }
                    })
                }
                Spacer(Modifier.width(16.0f.dp))
            }
            // The text column takes the row width left after the optional image and its spacer.
            Column(Modifier.fillMaxWidth(1.0f).weight(1.0f)) {
                // An empty title or subtitle is skipped entirely rather than drawn as blank text.
                if (title.isNotEmpty()) {
                    ThemeTitleMediumText(text = title)
                }
                if (subtitle.isNotEmpty()) {
                    // The 6 dp gap is added only when both the title and the subtitle are shown.
                    if (title.isNotEmpty()) {
                        Spacer(Modifier.height(6.0f.dp))
                    }
                    ThemeBodyMediumText(text = subtitle)
                }
            }
        }
        if (showDivider) {
            HorizontalDivider(Modifier.padding(top = 16.0f.dp), color = MaterialTheme.colorScheme.outlineVariant)
        } else {
            Spacer(Modifier.height(16.0f.dp))
        }
    }
}

/**
 * The product image of a screen, tagged for the caller's layout: one image ("image"), or, when
 * both halves of [imageUrls] have a URL, the left and right images ("leftImage", "rightImage").
 * A disabled image is drawn at 0.38 alpha; for the pair, [enabledStates] gives each half's state.
 */
@Composable
fun HeroProductImage(
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    imageUrl: String = "",
    imageContentDescription: String = "",
    placeholderRes: Int = -1,
    imageUrls: Pair<String, String> = Pair("", ""),
    imageContentDescriptions: Pair<String, String> = Pair("", ""),
    placeholderResIds: Pair<Int, Int> = Pair(-1, -1),
    enabledStates: Pair<Boolean, Boolean> = Pair(true, true),
    enabled: Boolean = true
) {
    Timber.d("[HeroProductImage] imageContentDescription: $imageContentDescription")
    if (imageUrls.first.isEmpty() || imageUrls.second.isEmpty()) {
        CloudAsyncImage(
            modifier = modifier.layoutId("image"), url = imageUrl, placeholderRes = placeholderRes,
            imageLoader = imageLoader, alpha = if (enabled) 1.0f else 0.38f,
            contentDescription = imageContentDescription
        )
    } else {
        CloudAsyncImage(
            modifier = modifier.layoutId("leftImage"), url = imageUrls.first, placeholderRes = placeholderResIds.first,
            imageLoader = imageLoader, alpha = if (enabledStates.first) 1.0f else 0.38f,
            contentDescription = imageContentDescriptions.first
        )
        CloudAsyncImage(
            modifier = modifier.layoutId("rightImage"), url = imageUrls.second, placeholderRes = placeholderResIds.second,
            imageLoader = imageLoader, alpha = if (enabledStates.second) 1.0f else 0.38f,
            contentDescription = imageContentDescriptions.second
        )
    }
}

/**
 * A header that moves at 1/[parallaxDivisor] of the scroll speed behind a list: the header's
 * motion scene ([headerSource]) runs with the scroll, and the list starts with a transparent box as
 * tall as the header, so the content scrolls over it. List items are 6 dp apart.
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
fun ParallaxLayout(
    modifier: Modifier = Modifier,
    headerSource: String = "",
    parallaxDivisor: Int = 3,
    header: @Composable () -> Unit,
    headerHeight: Dp,
    content: @Composable () -> Unit
) {
    val listState = rememberLazyListState()
    // True only while item 0, the transparent spacer, is the first visible item.
    val atTop by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    val headerHeightPx = with(LocalDensity.current) { headerHeight.toPx() }
    // Remembered without keys, so headerHeightPx and the divisor are frozen at first composition.
    val scrollFraction by remember {
        derivedStateOf { listState.firstVisibleItemScrollOffset / (headerHeightPx * parallaxDivisor) }
    }
    Box(modifier.fillMaxWidth(1.0f), contentAlignment = Alignment.TopStart) {
        MotionLayout(
            motionScene = MotionScene(content = headerSource),
            progress = if (atTop) scrollFraction else 1.0f,
            modifier = Modifier.fillMaxWidth(1.0f)
        ) {
            header()
        }
        LazyColumn(Modifier.fillMaxWidth(1.0f), state = listState, verticalArrangement = Arrangement.spacedBy(6.0f.dp)) {
            item {
                Box(Modifier.fillMaxWidth(1.0f).height(headerHeight).background(ComposeColor.Transparent, RectangleShape))
            }
            item { content() }
        }
    }
}

/**
 * A row of colour swatches (7 dp circles with a 1 dp border) followed by 20 dp edition images.
 * Each colour string goes through Color.parseColor, so a malformed colour throws.
 */
@Composable
fun ProductEditionIndicators(colors: List<String>, imageUrls: List<String>, imageLoader: ImageLoader) {
    Row(Modifier.padding(top = 6.0f.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        for (color in colors) {
            Surface(
                modifier = Modifier.padding(horizontal = 2.0f.dp).width(7.0f.dp).height(7.0f.dp),
                shape = CircleShape,
                color = ComposeColor(Color.parseColor(color)),
                border = BorderStroke(1.0f.dp, MaterialTheme.colorScheme.onSurfaceVariant)
            ) { }
        }
        for (url in imageUrls) {
            CloudAsyncImage(modifier = Modifier.size(20.0f.dp), url = url, placeholderRes = 0, imageLoader = imageLoader)
        }
    }
}

/** A centred title (in title case) over a centred description. */
@Composable
fun StateHeaderText(modifier: Modifier = Modifier, title: String, description: String) {
    Column(modifier.fillMaxWidth(1.0f), horizontalAlignment = Alignment.CenterHorizontally) {
        ThemeTitleLargeText(text = title.toTitleCase())
        Spacer(Modifier.height(5.0f.dp))
        // The caller's modifier is also passed to the description, so it applies to both the
        // column and the text.
        ThemeText(
            modifier = modifier,
            text = description,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}
