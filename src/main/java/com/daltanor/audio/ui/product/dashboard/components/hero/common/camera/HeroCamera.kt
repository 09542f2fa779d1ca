/*
 * Shows a camera tracking icon in a full-width row, but only while the view model's state holds an
 * item. HeroCamera collects that state and returns early when there is no item. Otherwise it wraps
 * CameraTracker in an AnimatedVisibility driven by isExpand, which expands vertically and fades in
 * linearly over seven seconds. CameraTracker maps the HeroCameraState to a status-dot colour.
 * Clicking the icon opens a persistent rich tooltip with the title and description, and its Ok
 * button closes it; both calls run in a remembered coroutine scope because show and dismiss
 * suspend.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltanor.audio.ui.components.ThemeText
import com.daltanor.common.R
import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.theme.md_theme_fixedColorWarningBase
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.LinearEasing

// Content of the dismiss button
private val renderDismissLabel: @Composable RowScope.() -> Unit = {
    ThemeText(
        text = stringResource(R.string.dismiss),
    )
}

/**
 * Recomposes whenever the view model's state flow emits, so the tracker follows item changes.
 */
@Composable
fun HeroCamera(
    viewModel: HeroCameraViewModel = hiltViewModel(),
    isExpand: Boolean,
) {
    // Read here because heroCameraHeightPx needs the current density to turn dp into pixels inside
    // the enter lambda.
    val density = LocalDensity.current
    val state by viewModel.state.collectAsState()
    // With no item nothing is emitted at all, not even the transparent row, so the layout
    // collapses to zero size.
    if (state.item == null) {
        return
    }
    // Hero Camera background
    Row(
        modifier = Modifier
            .fillMaxWidth(Dimens.LandscapeImageFullRatio)
            .height(Dimens.HeroCameraHeight)
            .background(Color.Transparent, RectangleShape)
        ,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Expands and fades the tracker in while isExpand is true
        androidx.compose.animation.AnimatedVisibility(
            modifier = Modifier
                .height(Dimens.HeroCameraExpandHeight)
                .background(Color.Transparent, RectangleShape),

            visible = isExpand,
            enter = expandVertically(
                initialHeight = { heroCameraHeightPx(density) }
            ) + fadeIn(
                initialAlpha = 0f,
                animationSpec = tween(durationMillis = 7_000, easing = LinearEasing),
            ),
        ) {
            // Tracking info, falling back to defaults when no item is set
            CameraTracker(
                title = state.item?.title ?: "",
                description = state.item?.description ?: "",
                iconResId = state.item?.iconResId ?: -1,
                state = state.item?.state ?: HeroCameraState.Disabled
            )
        }
    }
}

/**
 * The 160dp row centres the 80dp animated area vertically, and a fill ratio of 1f takes the whole
 * available width.
 */
private object Dimens {
    val LandscapeImageFullRatio = 1f
    val HeroCameraHeight = 160.dp
    val HeroCameraExpandHeight = 80.dp
}

/**
 * Rounds the 80dp expand height to whole pixels; at density 2.75 that is 80 × 2.75 = 220px, used
 * as the initial height of the expand animation.
 */
private fun heroCameraHeightPx(density: Density) =
    with(density) { Dimens.HeroCameraExpandHeight.roundToPx() }

/**
 * Renders one icon with a coloured status dot and a click-to-open tooltip; iconResId is passed to
 * ItemWidget unchanged.
 */
@Composable
private fun CameraTracker(
    title: String,
    description: String,
    iconResId: Int = -1,
    state: HeroCameraState,
) {
    // A persistent tooltip stays open until it is dismissed instead of hiding on a timer, which is
    // why the Ok action is provided.
    val tooltipState = rememberTooltipState(isPersistent = true)
    val scope = rememberCoroutineScope()

    // Used as an expression with no else branch, so every HeroCameraState needs a branch here or
    // the code will not compile.
    val color = when (state) {
        HeroCameraState.Tracking -> MaterialTheme.colorScheme.primary
        HeroCameraState.NotTracking -> md_theme_fixedColorWarningBase
        HeroCameraState.Disabled -> MaterialTheme.colorScheme.tertiary
    }

    // The tooltip only opens through tooltipState, from the icon click below.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),

        tooltip = {
            RichTooltip(
                title = { ThemeText(text = title) },
                action = {
                    Row {
                        // Dismiss suspends, so it is launched in the remembered scope rather than
                        // called directly from the click handler.
                        TextButton(
                            onClick = {
                                scope.launch { tooltipState.dismiss() }
                            }
                        ) {
                            Text("Ok")
                        }
                    }
                },
                caretSize = DpSize(32.dp, 16.dp)
            ) {
                // The description is the tooltip body, below the title.
                ThemeText(text = description)
            }
        },
        state = tooltipState,
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // The icon label reuses the title, and the tint follows the theme's onSurface colour
            // whatever the status.
            ItemWidget(
                widget = ItemWidget.IconButton(
                    text = title,
                    imageResId = iconResId,
                    imageTintColor = MaterialTheme.colorScheme.onSurface
                ),
                onClickWidget = { _, _ ->
                    scope.launch {
                        // Both arguments of the click callback are ignored, so every click opens
                        // the same tooltip.
                        tooltipState.show(MutatePriority.Default)
                    }
                },
            )

            // Status dot in the upper left area of the icon
            Box(
                modifier = Modifier
                    .align(BiasAlignment(-0.5f, -0.5f))
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(color)
            )
        }
    }
}
