/*
 * Draws a tutorial picture of a product with pulsing circles that mark where to touch.
 * TutorialImageGesture picks one theme colour and hands it to one of two layouts, depending on
 * whether an image id was given. The default layout places RoundRippleButton over an earbud
 * drawable, and the full layout places RoundRipple over the given image. RoundRippleButton moves a
 * list of animated values from 0 to 1, starting each one later than the last. It draws one
 * growing, fading circle for each value behind a RoundButton, which draws a bordered circle with
 * an optional icon.
 */
package com.daltanor.audio.ui.product.tutorial.component

import androidx.compose.material3.MaterialTheme
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.BasicImage
import com.daltanor.audio.ui.components.RoundRipple
import com.daltanor.audiocompanion.R
import kotlinx.coroutines.delay
import androidx.compose.animation.core.LinearEasing
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter

/**
 * The chosen colour is passed as both the ripple colour and the background colour, so the ring and
 * the button share one hue.
 */
@Composable
fun TutorialImageGesture(
    modifier: Modifier = Modifier,
    @DrawableRes imageId: Int = -1,
    isDoubleTap: Boolean = false,
    isCustomImage: Boolean
) {
    val colorScheme = MaterialTheme.colorScheme
    // isCustomImage is checked first, so when both flags are true the colour is secondary. It is
    // tertiary only for a double tap on a non-custom image.
    val ImageColor = when {
        isCustomImage -> colorScheme.secondary
        isDoubleTap -> colorScheme.tertiary
        else -> colorScheme.primary
    }
    // -1 means no image was given: show the default earbud with the device logo ripple
    when {
        // Any id other than -1 goes to the full-width layout instead.
        imageId == -1 -> ProductImageLayout(
            modifier = modifier,
            imageId = com.daltanor.common.R.drawable.ic_buds_left_outlined,
            rippleColor = ImageColor,
            backgroundColor = ImageColor
        )
        else -> FullProductImageLayout(
            modifier = modifier,
            imageId = imageId,
            rippleColor = ImageColor,
            backgroundColor = ImageColor
        )
    }
}

@Composable
private fun ProductImageLayout(
    modifier: Modifier = Modifier,
    imageId: Int,
    rippleColor: Color,
    backgroundColor: Color,
) {
    // The box has a fixed 137 by 250 dp size with 40 dp of end padding. Both children are anchored
    // top-centre.
    Box(
        modifier = modifier
            .padding(end = 40.dp)
            .width(137.dp)
            .height(250.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier.padding(top = 10.dp)
        )
        // Start and top padding push the button right and down from its top-centre anchor, so it
        // lands on the drawable.
        RoundRippleButton(
            modifier = Modifier.padding(
                start = 36.dp,
                top = 31.dp,
            ),
            radius = 58.dp,
            rippleColor = rippleColor,
            backgroundColor = backgroundColor,
            contentId = R.drawable.ic_razer_device_logo,
            contentDescription = "Acme"
        )
    }

}

@Composable
private fun FullProductImageLayout(
    modifier: Modifier = Modifier,
    imageId: Int,
    rippleColor: Color,
    backgroundColor: Color,
) {
    // This box spans the full width at a fixed 300 dp height. The 80 dp top padding below drops
    // the ripple onto the image.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(300.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = Modifier.padding(top = 10.dp)
        )
        // The arguments are positional, so they must keep the order of RoundRipple's parameter
        // list.
        RoundRipple(
            Modifier.padding(top = 80.dp),
            42.dp,
            rippleColor,
            backgroundColor,
            4
        )
    }

}

@Composable
private fun RoundButton(
    modifier: Modifier = Modifier,
    radius: Dp,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    borderWidth: Dp = 1.dp,
    borderColor: Color = Color.White,
    @DrawableRes id: Int = -1,
    tint: ColorFilter? = null,
    contentModifier: Modifier = Modifier,
    contentDescription: String = "",
    onClick: (() -> Unit)? = null,
) {
    // The clickable has no indication, so taps call onClick without any pressed visual. When
    // onClick is null a tap does nothing.
    Box(
        modifier = modifier
            .size(radius)
            .background(backgroundColor, CircleShape)
            .border(borderWidth, borderColor, CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick?.invoke() },
        contentAlignment = Alignment.Center
    ) {
        // An id of -1 means no icon, and only the bordered circle is drawn.
        if (id != -1) {
            BasicImage(
                modifier = contentModifier,
                resId = id,
                contentDescription = contentDescription,
                colorFilter = tint,
            )
        }
    }
}

@Composable
private fun RoundRippleButton(
    modifier: Modifier = Modifier,
    radius: Dp = 90.dp,
    rippleColor: Color = Color.White,
    backgroundColor: Color = Color.White,
    numberRipple: Int = 4,
    rippleScale: Float = 1f,
    rippleAlpha: Float = 0.6f,
    durationMs: Int = 2000,
    delayMs: Long = 500L,
    easing: Easing = LinearEasing,
    @DrawableRes contentId: Int = -1,
    contentModifier: Modifier = Modifier,
    tint: ColorFilter? = null,
    contentDescription: String = "",
    onClick: (() -> Unit)? = null
) {
    val initValue = 0F
    val targetValue = 1F
    // A count of zero or less gives an empty list, so only the button is drawn.
    val animatedRipple = if (numberRipple > 0) {
        // One Animatable is remembered per ripple: the first here, the rest in the loop, for
        // numberRipple in total.
        val animatedProgress = arrayListOf(remember { Animatable(initValue) })
        for (index in 1 until numberRipple) {
            animatedProgress.add(remember { Animatable(initValue) })
        }
        // All ripples share this spec. Each pass takes durationMs and then jumps back to 0
        // (Restart) rather than reversing.
        val animationSpec = infiniteRepeatable<Float>(
            animation = tween(
                durationMillis = durationMs,
                easing = easing
            ),
            repeatMode = RepeatMode.Restart,
        )

        // each ripple starts delayMs after the previous one
        animatedProgress.forEachIndexed { index, animatable ->
            LaunchedEffect(animatable) {
                // With the defaults of 4 ripples and 500 ms, the ripples start at 0, 500, 1000 and
                // 1500 ms, so they stay evenly spaced inside each 2000 ms cycle.
                delay(index * delayMs)
                // An infinite spec never completes, so this runs until the effect leaves
                // composition.
                animatable.animateTo(
                    targetValue = targetValue,
                    animationSpec = animationSpec,
                )
            }
        }
        // Reading each value during composition makes the ripple boxes redraw with every animation
        // frame.
        animatedProgress.map { it.value }
    } else {
        emptyList()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Rings are drawn in list order, and the button comes last so it sits on top.
        animatedRipple.forEach { progress ->
            Box(
                modifier = Modifier
                    .size(radius)
                    .graphicsLayer {
                        // the ripple grows and fades out as its progress goes from 0 to 1
                        val scale = rippleScale * progress + 1f
                        // For example, with rippleScale 1 and progress 0.5 the scale is 1.5 and
                        // alpha is 0.5. At progress 1 the ring is twice its size and invisible.
                        scaleX = scale
                        scaleY = scale
                        alpha = 1f - progress
                    },
                contentAlignment = Alignment.Center
            ) {
                // The fill alpha multiplies the layer alpha, so at progress 0.5 with the default
                // 0.6 the ring shows at 0.3.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(rippleColor.copy(alpha = rippleAlpha), CircleShape)
                )
            }
        }
        // The button is centred at the same size as an unscaled ring, so each ring starts exactly
        // at the button's edge.
        RoundButton(
            modifier = Modifier.align(Alignment.Center),
            radius = radius,
            backgroundColor = backgroundColor,
            id = contentId,
            tint = tint,
            contentModifier = contentModifier,
            contentDescription = contentDescription,
            onClick = onClick
        )
    }
}
