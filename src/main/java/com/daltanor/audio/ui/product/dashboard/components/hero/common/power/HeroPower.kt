/*
 * Draws a power button for the dashboard hero that also opens the remote view while the device is
 * awake. HeroPower collects the view model's state and renders nothing when power is Unsupported.
 * It reports showProgress to the caller on each recomposition and animates the button in once
 * canPlayAnimation is true. Taps become HeroPowerUIAction values sent to the view model's
 * processAction.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.power

import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import com.daltanor.audio.ui.components.ThemeCustomOutlinedIconButtonResource
import com.daltanor.common.R
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun HeroPower(
    modifier: Modifier = Modifier,
    model: HeroPowerViewModel = hiltViewModel(),
    canPlayAnimation: Boolean,
    hasPowerState: (Boolean) -> Unit,
) {
    val density = LocalDensity.current
    val state by model.state.collectAsState()
    // The early return comes before hasPowerState, so the callback is not invoked for unsupported
    // devices.
    if (state.powerState is HeroPowerState.Unsupported) return

    // This runs on every recomposition, not only when showProgress changes, so the callback must
    // tolerate repeated calls.
    hasPowerState(state.showProgress)

    Row(
        modifier = modifier.fillMaxSize().background(
            color = Color.Transparent,
            shape = RectangleShape
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Slides in from 60dp above while fading in.
        androidx.compose.animation.AnimatedVisibility(
            visible = canPlayAnimation,
            modifier = modifier.height(150.dp),
            enter = slideInVertically(initialOffsetY = { -with(density) { 60.dp.roundToPx() } }) +
                fadeIn(initialAlpha = 0f, animationSpec = tween(durationMillis = 2000, easing = LinearEasing)),
        ) {
            // The inner Row centres the button inside the 150dp-tall animated area.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isAwake is true only for Awake, so Standby shows the off description and a tap
                // on the power icon requests power on.
                Power(
                    isAwake = state.powerState is HeroPowerState.Awake,
                    showProgress = state.showProgress,
                    onRemoteClick = { model.processAction(HeroPowerUIAction.ShowRemote) },
                    onPowerChange = { model.processAction(HeroPowerUIAction.SetPower(it)) }
                )
            }
        }
    }
}

/**
 * Two-icon button: the first icon opens the remote only while awake, and the second requests the
 * opposite of isAwake.
 */
@Composable
private fun Power(
    isAwake: Boolean,
    showProgress: Boolean = false,
    onRemoteClick: () -> Unit,
    onPowerChange: (Boolean) -> Unit
) {
    // The dashed border marks an awake device with no progress running; for example, awake with
    // showProgress true draws no border.
    ThemeCustomOutlinedIconButtonResource(
        modifier = Modifier.size(70.dp),
        iconResId = R.drawable.ic_remote,
        iconResId2 = R.drawable.ic_power,
        defaultColor = MaterialTheme.colorScheme.onSurface,
        backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
        contentDescription = if (isAwake) stringResource(R.string.switch_on) else stringResource(R.string.switch_off),
        showDashborder = isAwake && !showProgress,
        onClick = {
            if (isAwake) onRemoteClick()
        },
        onClick2 = {
            onPowerChange(!isAwake)
        }
    )
}
