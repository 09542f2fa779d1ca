/*
 * Shows a bar slider over the range 1 to 10, passing the caller's modifier, value and change
 * callback straight through.
 */
package com.daltanor.audio.ui.product.dashboard.components.common.feature

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daltanor.audio.ui.components.BarSlider

/**
 * The caller holds the value and must pass each update back in.
 */
@Composable
fun AncSlider(
    modifier: Modifier = Modifier,
    value: Float,
    onValueChange: (Float) -> Unit
) = BarSlider(
    modifier = modifier,
    value = value,
    valueRange = 1.0f..10.0f,
    steps = 10,
    onValueChange = onValueChange
)
