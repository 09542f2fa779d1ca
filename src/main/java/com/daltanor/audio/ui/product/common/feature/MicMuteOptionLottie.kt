/*
 * Provides the mic mute screen's visuals: a Lottie animation played with LottieContent's default
 * iterations, and an empty composable that draws nothing.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.components.LottieContent
import com.daltanor.common.R

@Composable
fun renderMicMuteLottie() {
    LottieContent(
        resId = R.raw.lottie_amelia_2025_tutorial_gestures_long_press_2secs,
        isPlaying = true
    )
}

@Composable
fun renderMicMuteEmpty() {
}
