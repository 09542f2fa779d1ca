/*
 * Draws a circular battery gauge for one side of a pair: a lightning icon above a percentage,
 * inside a ring whose color follows the charge level. BatteryIndicator chooses the colors and
 * passes them to Indicator, which draws the ring, icon and text. In the same 70 dp box it then
 * stacks an optional spinner and, while charging, a small side badge from Badge. When isVisible is
 * false, the ring, icon and badge drop to 38% alpha and the percentage becomes a dash.
 * CircleContainer wraps any content with a white spinner ring in a square sized by badgeLayout,
 * which also enforces a minimum pixel size.
 */
package com.daltanor.audio.ui.product.dashboard.components.common.feature

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.ThemeBodySmallText
import com.daltanor.audio.ui.components.ThemeImage
import com.daltanor.audio.ui.theme.md_theme_fixedColorWarningBase
import com.daltanor.common.R
import kotlin.math.max
import com.daltanor.audio.ui.theme.md_theme_fixedColorErrorBase
import com.daltanor.audio.ui.theme.md_theme_fixedColorNeutralBase
import com.daltanor.audio.ui.theme.md_theme_fixedColorSuccessBase

@Composable
fun BatteryIndicator(
    modifier: Modifier = Modifier,
    isCharging: Boolean = true,
    isLeft: Boolean = false,
    isActive: Boolean = false,
    level: Int = 0,
    fillFraction: Float = 1f,
    isVisible: Boolean = true
) {

    // When active, the icon is tinted with the theme primary color; otherwise it uses onSurface.
    val contentColor = if (isActive) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    // Being active overrides the level and gives the neutral ring. Otherwise levels 0 to 29 give
    // the error color, 30 to 59 warning and 60 to 100 success. Any value outside 0..100, such as
    // -1 or 120, falls to neutral. For example, level 45 gives warning.
    val batteryColor = if (isActive) {
        md_theme_fixedColorNeutralBase
    } else {
        when (level) {
            in 0..9 -> {
                md_theme_fixedColorErrorBase
            }

            in 10..29 -> {
                md_theme_fixedColorErrorBase
            }

            in 30..59 -> {
                md_theme_fixedColorWarningBase
            }

            in 60..100 -> {
                md_theme_fixedColorSuccessBase
            }

            else -> {
                md_theme_fixedColorNeutralBase
            }
        }
    }

    // Appends a 70 dp size after the caller's modifier. The scale below changes only the drawn
    // size, not the layout size: a fillFraction of 0.5 draws at about 35 dp, centered in a 70 dp
    // slot.
    val modifierSize = modifier.size(70.dp)

    Box(
        modifier = modifierSize
            .scale(fillFraction)
    ) {
        // Indicator is the first child of the Box, so the spinner and badge after it paint on top
        // of the ring.
        Indicator(
            iconRes = R.drawable.ic_lighting,
            level = level,
            color = batteryColor,
            fillColor = contentColor,
            isVisible = isVisible,
            isLeft = isLeft
        )
        // The spinner fills the whole 70 dp box and so overlays the level ring.
        if (isActive) {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxSize(),
                color = md_theme_fixedColorSuccessBase,
                strokeWidth = 1.dp
            )
        }
        if (isCharging) {
            // The badge's dimming follows isVisible, not isActive, so a hidden battery also shows
            // a faded badge.
            Badge(
                color = batteryColor,
                isLeft = isLeft,
                isActive = isVisible
            )
        }
    }
}

@Composable
private fun Indicator(
    modifier: Modifier = Modifier,
    iconRes: Int,
    level: Int = 1,
    color: Color = Color.Black,
    fillColor: Color = Color.Black,
    isVisible: Boolean = true,
    isLeft: Boolean = false
) {

    // This is the spoken label for the lightning icon: the battery label plus the side word, with
    // no level.
    val battery = if (isLeft) {
        stringResource(id = R.string.battery_level) + " " + stringResource(id = R.string.left)
    } else {
        stringResource(id = R.string.battery_level) + " " + stringResource(id = R.string.right)
    }

    // The percentage text's accessibility label appends the raw level number with no percent sign.
    // It does so even when the screen shows a dash.
    val batteryWithPercent = if (isLeft) {
        stringResource(id = R.string.battery_level) + " " + stringResource(id = R.string.left) + " " + level
    } else {
        stringResource(id = R.string.battery_level) + " " + stringResource(id = R.string.right) + " " + level
    }

    // The value 0.38 dims the ring border, icon tint and badge when the battery is not visible.
    val alpha = if (isVisible) 1f else 0.38f

    val levelText = if (isVisible) "${level}%" else "-"

    Box(
        modifier = modifier
            .size(size = 70.dp)
            .border(
                width = 1.dp,
                color = color.copy(alpha = alpha),
                shape = CircleShape
            )
            .background(Color.Transparent)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ThemeImage(
                iconRes = iconRes,
                tint = fillColor.copy(
                    alpha = alpha
                ),
                contentDescription = battery
            )

            // The text is a dash whenever the level is outside 0..100, even when visible. For
            // example, 120 shows "-".
            ThemeBodySmallText(
                modifier = Modifier
                    .semantics {
                        contentDescription = batteryWithPercent
                    }
                    .padding(
                        top = 4.dp
                    ),
                text = if (level in 0..100) levelText else "-",
                enabled = isVisible
            )
        }
    }
}

@Composable
private fun Badge(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    isLeft: Boolean = false,
    isActive: Boolean = true
) {
    // The full-width Column lets align push the badge to the start edge for the left side or the
    // end edge for the right, at the top of the box.
    Column(modifier = modifier.fillMaxWidth()) {
        val alignModifier = if (isLeft) {
            Modifier.align(Alignment.Start)
        } else {
            Modifier.align(Alignment.End)
        }

        val battery = if (isLeft) {
            stringResource(id = R.string.battery_l)
        } else {
            stringResource(id = R.string.battery_r)
        }

        val alpha = if (isActive) 1f else 0.38f

        // Clipping and filling with the background color make the badge opaque, so the ring
        // beneath does not show through it.
        Box(
            modifier = Modifier
                .size(20.dp, 20.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.background)
                .border(
                    width = 1.dp,
                    color = color.copy(alpha = alpha),
                    shape = CircleShape
                )
                .then(alignModifier),
            contentAlignment = Alignment.Center
        ) {
            ThemeBodySmallText(
                text = battery,
                textAlign = TextAlign.Center,
                enabled = isActive
            )
        }
    }
}

@Composable
fun CircleContainer(
    modifier: Modifier = Modifier,
    containerSize: Float = 1f,
    contentColor: Color = Color.Black,
    extraSpacing: Dp = 50.dp,
    content: @Composable () -> Unit
) {
    // extraSpacing is turned into pixels with the current density before it becomes the minimum
    // size. For example, 50 dp at density 2 gives 100 px.
    Box(
        modifier = modifier
            .badgeLayout(with(LocalDensity.current) { extraSpacing.roundToPx() })
    ) {
        // The white spinner is drawn before content, so the content paints over it.
        CircularProgressIndicator(
            modifier = Modifier.fillMaxSize(),
            color = Color.White,
            strokeWidth = 1.dp
        )
        content()
    }
}

// Measures the content at least minSize in both directions and centers it in a square of its larger side.
fun Modifier.badgeLayout(
    minSize: Int
): Modifier =
    this.layout { measurable, constraints ->

        val placeable = measurable.measure(constraints.copy(minWidth = minSize, minHeight = minSize))

        // For example, content measured at 120 by 80 gives a 120 square, with the content placed
        // at x 0 and y 20.
        val max = max(placeable.width, placeable.height)

        layout(max, max) {
            placeable.place(
                x = (max - placeable.width) / 2,
                y = (max - placeable.height) / 2
            )
        }
    }
