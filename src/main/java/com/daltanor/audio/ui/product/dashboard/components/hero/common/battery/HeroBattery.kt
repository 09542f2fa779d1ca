/*
 * Shows the product's battery reading in the dashboard hero. It collects state from the view model
 * and renders nothing at all when battery is unsupported. When lightAnimationActive turns true,
 * the indicator slides and fades in. Battery then picks either one indicator or a left/right pair,
 * based on which HeroBatteryUiItem variant the state holds.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.product.dashboard.components.common.feature.BatteryIndicator
import timber.log.Timber

@Composable
fun HeroBattery(
    modifier: Modifier = Modifier,
    viewModel: HeroBatteryViewModel = hiltViewModel(),
    lightAnimationActive: Boolean
) {
    // Read here, outside the animation lambda, so the 60dp slide offset can be converted to
    // pixels.
    val density = LocalDensity.current
    // Each new state emission recomposes this function, so visibility and levels follow the view
    // model.
    val state by viewModel.state.collectAsState()
    // Returning before the Row means an unsupported device gets no layout space, not even the
    // 150dp animated area.
    if (!state.supported) return
    Row(
        modifier = modifier.fillMaxWidth().background(Color.Transparent),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Qualified call so the scope-free overload is used instead of RowScope's
        androidx.compose.animation.AnimatedVisibility(
            visible = lightAnimationActive,
            modifier = modifier.height(150.dp),
            // Slides in from 60dp to the left while fading in
            enter = slideInHorizontally(initialOffsetX = { -density.run { 60.dp.roundToPx() } }) +
                fadeIn(animationSpec = tween(durationMillis = 2000, easing = LinearEasing))
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The charging flag comes from the top-level state, not from the item's own
                // charging field.
                Battery(state.battery, state.charging)
            }
        }
    }
}

@Composable
private fun Battery(item: HeroBatteryUiItem, charging: Boolean = false) {
    // Unsupported, or any other variant, reaches the else branch, which only logs and draws
    // nothing.
    when (item) {
        is HeroBatteryUiItem.Single -> {
            Row(modifier = Modifier.background(Color.Transparent)) {
                // The single indicator gets charging and level but no isActive, so the item's
                // enabled value is unused here.
                BatteryIndicator(
                    isCharging = charging,
                    level = item.percentage
                )
            }
        }
        is HeroBatteryUiItem.TWS -> {
            Row(modifier = Modifier.background(Color.Transparent)) {
                // enabled.first is the left unit's active flag and enabled.second is the right
                // one's.
                BatteryIndicator(
                    isLeft = true,
                    level = item.leftPercentage,
                    isActive = item.enabled.first
                )
                // Horizontal padding of 25dp on each side of an empty Spacer leaves a 50dp gap
                // between the two indicators.
                Spacer(modifier = Modifier.padding(horizontal = 25.dp))
                BatteryIndicator(
                    isLeft = false,
                    level = item.rightPercentage,
                    isActive = item.enabled.second
                )
            }
        }
        else -> Timber.d("[Battery] Unsupported")
    }
}
