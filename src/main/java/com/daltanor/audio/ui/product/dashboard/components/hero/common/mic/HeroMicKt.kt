/*
 * Renders the hero's mute toggle from HeroMicViewModel's state flow. It draws nothing without a
 * tutorial, with an unsupported mic or when not visible. Otherwise it right-aligns a 150dp slot
 * that animates the button in and out as selected changes. The private Mic picks the icon and tint
 * from the mute state and hands clicks to the caller's onClick.
 */
@file:JvmName("HeroMicKt")

package com.daltanor.audio.ui.product.dashboard.components.hero.common.mic

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.daltanor.audio.ui.components.ThemeOutlinedIconButton
import com.daltanor.audio.ui.components.list.ItemDefaults
import com.daltanor.common.R

@Composable
fun HeroMic(
	modifier: Modifier = Modifier,
	model: HeroMicViewModel = hiltViewModel(),
	selected: Boolean,
	onClick: () -> Unit
)
{
	// Each new UiState emitted by the model recomposes this function and re-runs the checks below.
	val state by model.state.collectAsState()

	if (!state.hasTutorial)
	{
		return
	}

	// Only Mute and Unmute pass this check; Unsupported hides the control even when visible is
	// true.
	if (state.micState is HeroMic.State.Unsupported || !state.visible)
	{
		return
	}

	Row(
		modifier = modifier.fillMaxWidth().background(Color.Transparent),
		horizontalArrangement = Arrangement.End,
		verticalAlignment = Alignment.CenterVertically
	)
	{
		// The plain (non-RowScope) overload is the one used here
		androidx.compose.animation.AnimatedVisibility(
			visible = selected,
			modifier = modifier.width(150.dp).background(Color.Transparent)
		)
		{
			Row {
				// muted is true only for State.Mute, so Unmute gets the unmuted icon and tint.
				Mic(
					muted = state.micState == HeroMic.State.Mute,
					enabled = state.enabled,
					onClick = onClick
				)
			}
		}
	}
}

@Composable
private fun Mic(
	muted: Boolean,
	enabled: Boolean,
	onClick: () -> Unit
)
{
	val icon = if (muted) R.drawable.ic_mic_mute else R.drawable.ic_mic_unmute
	// A muted mic is tinted with the theme's error color, and an unmuted one with onSurface.
	val color = if (muted) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface

	ThemeOutlinedIconButton(
		modifier = Modifier.size(ItemDefaults.widgetDefaultDpSize),
		resId = icon,
		tint = color,
		enabled = enabled,
		contentDescription = "",
		onClick = onClick
	)
}
