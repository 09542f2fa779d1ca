package com.daltanor.audio.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

/**
 * Plays a Lottie animation from a raw resource ([resId]) or else from [url], [iterations] times
 * (forever by default) while [isPlaying]. A specified [tint] recolours every layer.
 */
@Composable
fun LottieContent(
    modifier: Modifier = Modifier,
    resId: Int = -1,
    url: String = "",
    iterations: Int = LottieConstants.IterateForever,
    isPlaying: Boolean = true,
    tint: Color = Color.Unspecified
) {
    val spec = if (resId != -1) LottieCompositionSpec.RawRes(resId) else LottieCompositionSpec.Url(url)
    val composition = rememberLottieComposition(spec).value
    val progress = animateLottieCompositionAsState(composition, isPlaying = isPlaying, iterations = iterations)
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(LottieProperty.COLOR, if (tint == Color.Unspecified) null else tint.toArgb(), "**")
    )
    LottieAnimation(
        composition = composition,
        progress = { progress.value },
        modifier = modifier,
        dynamicProperties = if (tint == Color.Unspecified) null else dynamicProperties
    )
}
