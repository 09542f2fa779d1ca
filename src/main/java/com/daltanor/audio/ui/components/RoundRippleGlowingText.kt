/*
 * Draws a round text button ringed by expanding, fading ripple circles and a radial glow.
 * RoundRippleGlowingText keeps one Animatable per ripple and starts each on a staggered delay. It
 * reads every ripple's progress during composition and turns each value into a scale and alpha
 * through applyRippleGraphicsLayer. The ripples are stacked beneath GlowingCircle, which paints
 * its gradient behind RoundButtonText, so the button is drawn last and sits on top.
 */
package com.daltanor.audio.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun GlowingCircle(
    modifier: Modifier = Modifier,
    startColor: Color = Color.White,
    endColor: Color = Color.Transparent,
    content: @Composable () -> Unit
) {

    Box(modifier = modifier.drawBehind { drawGlowingCircle(startColor, endColor, this) }) {
        content()
    }
}

private fun drawGlowingCircle(startColor: Color, endColor: Color, drawScope: DrawScope) {
    // Working example: a 90x90 px box gives a radius of 70 px, which is more than half the box, so
    // the glow circle reaches 25 px past each edge.
    val maxRadius = drawScope.size.minDimension - 20.0F  // How far the glow reaches

    // Create a smooth gradient inside the circle
    val gradientColors = listOf(
        startColor,  // Bright center
        startColor,
        endColor
    )

    val centerX = drawScope.size.width / 2
    val centerY = drawScope.size.height / 2

    val brush = Brush.radialGradient(
        colors = gradientColors,
        center = Offset(centerX, centerY),
        radius = maxRadius
    )

    drawScope.drawCircle(brush = brush, radius = maxRadius, center = Offset(centerX, centerY))
}

@Composable
fun RoundButtonText(
    modifier: Modifier = Modifier,
    size: Float,
    color: Color = MaterialTheme.colorScheme.primary,
    borderWidth: Float = 1.0F,
    borderColor: Color = Color.Unspecified,
    text: String = "",
    textModifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    textColor: Color,
    fontSize: TextUnit = 18.sp
) {
    // The size is read as dp. The border is drawn over the filled circle.
    Box(
        modifier = modifier
            .size(size.dp)
            .background(color, CircleShape)
            .border(borderWidth.dp, borderColor, CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { invokeIfNotNull(onClick) },
        contentAlignment = Alignment.Center
    ) {
        BasicText(textModifier, text, textColor, fontSize)
    }
}

@Composable
fun RoundRippleGlowingText(
    modifier: Modifier = Modifier,
    size: Float = 90.0F,
    startColor: Color = MaterialTheme.colorScheme.primary,
    endColor: Color = MaterialTheme.colorScheme.primary,
    rippleCount: Int = 4,
    rippleScale: Float = 1.0F,
    rippleAlpha: Float = 0.8F,
    rippleDuration: Int = 2000,
    rippleDelay: Long = 500L,
    rippleEasing: Easing = LinearEasing,
    textModifier: Modifier = Modifier,
    text: String = "",
    onClick: (() -> Unit)? = null,
    fontColor: Color,
    fontSize: TextUnit = 18.sp,
    enabled: Boolean = true,
    glowColor: Color = Color.White
) {

    val animatables = if (rippleCount > 0) {
        // Each remember call is matched by its position in the loop, so the same Animatables
        // survive recomposition. A count of zero or less gives null, and no ripples are drawn.
        List(rippleCount) { androidx.compose.runtime.remember { Animatable(0f) } }
    } else null

    val rippleSpec = infiniteRepeatable<Float>(
        animation = tween(durationMillis = rippleDuration, easing = rippleEasing),
        repeatMode = RepeatMode.Restart
    )

    // Each ripple starts after its own delay and then repeats forever
    animatables?.forEachIndexed { index, animatable ->
        LaunchedEffect(animatable) {
            // With the defaults, the four ripples start at 0, 500, 1000 and 1500 ms within a 2000
            // ms cycle, so they sit a quarter cycle apart.
            delay(index * rippleDelay)
            animatable.animateTo(targetValue = 1f, animationSpec = rippleSpec)
        }
    }

    // Reading each value during composition makes this composable recompose on every animation
    // frame.
    val rippleProgress = animatables?.map { it.value } ?: emptyList()

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The enabled flag only hides the ripples; their animations keep running and the button
        // stays clickable.
        if (enabled) {
            rippleProgress.forEach { progress ->
                Box(
                    modifier = Modifier
                        .size(size.dp)
                        .graphicsLayer { applyRippleGraphicsLayer(progress, rippleScale, this) }
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(startColor.copy(alpha = rippleAlpha), CircleShape)
                    )
                }
            }
        }

        // glowColor is passed as the gradient's start colour, and its end stays the default
        // transparent.
        GlowingCircle(startColor = glowColor) {
            RoundButtonText(
                modifier = Modifier.align(Alignment.Center),
                size = size,
                color = endColor,
                text = text,
                textModifier = textModifier,
                onClick = onClick,
                textColor = fontColor,
                fontSize = fontSize
            )
        }
    }
}

/**
 * The first argument receives ripple progress and the second receives rippleScale. For progress
 * 0.5 and rippleScale 1.0, the layer is scaled to 1.5 with alpha 0.5, so a ripple grows as it
 * fades out. Scaling in the graphics layer does not change the layout size.
 */
private fun applyRippleGraphicsLayer(scale: Float, alpha: Float, layer: GraphicsLayerScope) {
    var calculatedAlpha = 1f - scale
    var calculatedScale = 1f + alpha * scale
    layer.scaleX = calculatedScale
    layer.scaleY = calculatedScale
    layer.alpha = calculatedAlpha
}

private fun invokeIfNotNull(callback: (() -> Unit)?) {
    callback?.invoke()
}
