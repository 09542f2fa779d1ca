/*
 * Draws a tutorial gesture target and grades the user's touches on it. TutorialScreenGesture
 * places a ripple icon over an image and chains a double-tap detector and a timed-press detector
 * onto it. Both detectors read raw MotionEvents and time them with the wall clock. Half a second
 * after a release with no new touch since, each passes a verdict to handleRippleResult, which
 * flashes the shared resultRippleColor green or red for 1.5 s. The ripple reads that colour back
 * as its tint, and a touch-down also writes clickRippleDuration, which keys the ExplodeCircle
 * animation.
 */
package com.daltanor.audio.ui.product.tutorial.component

import android.util.Log
import android.view.MotionEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.dp
import com.daltanor.audio.ui.components.BasicImage
import com.daltanor.audio.ui.components.RoundRipple
import com.daltanor.audiocompanion.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Tap counts passed to tapModifier; the value also picks its log tag, and anything but DOUBLE_TAP
 * is logged as triple.
 */
const val DOUBLE_TAP = 2
const val TRIPLE_TAP = 3

@Composable
private fun ExplodeCircle(duration: Int) {
    // Radius fraction that runs from 0 to 1 and is scaled to 220 px when drawn; the alpha below
    // starts fully opaque.
    val animateFloat = remember { Animatable(0f) }
    val alphaAnimation = remember { Animatable(1f) }
    // Restarts only when duration changes; the snaps reset both values so that each run starts
    // from a point-sized, opaque circle.
    LaunchedEffect(duration) {
        animateFloat.snapTo(0f)
        alphaAnimation.snapTo(1f)
        animateFloat.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = duration,
                easing = LinearOutSlowInEasing
            )
        )
        // Starts only after the growth finishes, since animateTo suspends. The ring first expands
        // for duration ms and then fades for another duration ms, so 1500 gives 3 s in all.
        alphaAnimation.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = duration,
                easing = LinearOutSlowInEasing
            )
        )
    }
    Canvas(
        modifier = Modifier.fillMaxSize(),
    ) {
        drawCircle(
            color = Color.White,
            radius = animateFloat.value * 220f,
            alpha = alphaAnimation.value,
            style = Stroke(width = 10f),
        )
    }
}

/**
 * Inclusive millisecond bounds on how long a press may last to count as a success; pressModifier
 * also compares against this exact range to choose its log tag.
 */
val GESTURE_PRESS_RANGE = 400..2000
val GESTURE_HOLD_2_SEC = 1500..6000

// Tint of the ripple, switched briefly to green or red after a gesture is evaluated
private val resultRippleColor = MutableStateFlow(Color.White)
/**
 * Duration in ms handed to ExplodeCircle; it starts at 0 and each touch-down in pressModifier sets
 * it to 1500.
 */
private val clickRippleDuration = MutableStateFlow(0)

@Composable
fun TutorialScreenGesture(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Both flows are module-level, so every instance of this composable shows the same tint and
    // explosion.
    val color = resultRippleColor.collectAsState().value
    val rippleDuration = clickRippleDuration.collectAsState().value
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(0.85f),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = modifier.size(260.dp).wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            BasicImage(
                modifier = Modifier.align(Alignment.BottomCenter),
                resId = R.drawable.ic_hhtw_outlined,
            )
            // The tap detector and the press detector are chained on this ripple, and the tint
            // they set through resultRippleColor comes back here as color.
            RoundRipple(
                centerColor = color,
                color = color,
                rippleSize = 80.dp,
                iconId = R.drawable.ic_razer_device_logo,
                modifier = Modifier
                    .padding(start = 115.dp, top = 29.dp)
                    .then(tapModifier(DOUBLE_TAP))
                    .then(pressModifier(GESTURE_PRESS_RANGE)),
                onFinished = onClick,
            )
        }
        // Fills the outer box, so the ring is centred there and is drawn after the inner box.
        ExplodeCircle(rippleDuration)
    }
}

@Composable
private fun pressModifier(pressRange: IntRange): Modifier {
    // The press start time is remembered, so a recomposition keeps any press in
    // progress.
    var touchDownMs by remember { mutableStateOf(0L) }
    val tag =
        if (pressRange == GESTURE_PRESS_RANGE) "Single Press: " else "Hold 2 Sec: "
    var isPressSuccess = false
    val coroutineScope = rememberCoroutineScope()
    return Modifier.pointerInteropFilter {
        when (it.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownMs = System.currentTimeMillis()
                clickRippleDuration.value = 1500
            }

            MotionEvent.ACTION_UP -> {
                val pressDuration = System.currentTimeMillis() - touchDownMs
                // Both ends are inclusive: a 400 ms press succeeds, while 399 ms or 2001 ms fails.
                isPressSuccess = pressRange.first <= pressDuration && pressDuration <= pressRange.last
                coroutineScope.launch {
                    delay(500)
                    // A new ACTION_DOWN during the wait moves touchDownMs forward and drops this
                    // verdict. For example, a second touch 300 ms after release leaves only 200 ms
                    // since its down, so nothing is reported.
                    if (System.currentTimeMillis() - touchDownMs > 500) {
                        Log.e(tag, isPressSuccess.toString())
                        handleRippleResult(isPressSuccess)
                    }
                }
            }
        }
        // Returning true claims every event, including moves and cancels that the when ignores.
        true
    }
}

@Composable
private fun tapModifier(tapCount: Int): Modifier {
    val tag = "${if (tapCount == DOUBLE_TAP) "Double" else "Triple"} Tap: "
    val gapDelay = 200
    val waitForNextTapDelay = 500
    val touchDownDuration = 500
    var touchDownMs by remember { mutableStateOf(0L) }
    var tapCountLeft by remember { mutableStateOf(0) }
    var lastTapTime by remember { mutableStateOf(0L) }
    var isTapSuccess = false
    val coroutineScope = rememberCoroutineScope()
    return Modifier.pointerInteropFilter {
        when (it.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownMs = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                // A touch held over 200 ms is not a tap, so it clears any run in progress and this
                // release starts a new count at 1.
                if ((System.currentTimeMillis() - touchDownMs) > gapDelay) {
                    tapCountLeft = 0
                    lastTapTime = 0L
                }
                val isWaitingForNextTap =
                    (tapCountLeft > 0 && (System.currentTimeMillis() - lastTapTime) < waitForNextTapDelay)
                // Two quick taps released 300 ms apart give 1 and then 2, so with DOUBLE_TAP the
                // second succeeds; a third within 500 ms gives 3 and fails.
                tapCountLeft = if (isWaitingForNextTap) (tapCountLeft + 1) else 1
                lastTapTime = System.currentTimeMillis()
                isTapSuccess = tapCountLeft == tapCount
                coroutineScope.launch {
                    delay(touchDownDuration.toLong())
                    // Only the last tap of a quick series is reported, because each new touch-down
                    // resets the elapsed time that this check measures.
                    if (System.currentTimeMillis() - touchDownMs > touchDownDuration) {
                        Log.e(tag, isTapSuccess.toString())
                        handleRippleResult(isTapSuccess)
                    }
                }
            }
        }
        true
    }
}

@Composable
private fun tripleTapAndHoldModifier(): Modifier {
    val gapDelay = 200
    val waitForNextTapDelay = 500
    val holdRange = GESTURE_HOLD_2_SEC
    var touchDownMs by remember { mutableStateOf(0L) }
    var tapCount by remember { mutableStateOf(0) }
    var lastTapTime by remember { mutableStateOf(0L) }
    var isTapSuccess = false
    val coroutineScope = rememberCoroutineScope()
    return Modifier.pointerInteropFilter {
        when (it.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownMs = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                // The third tap is the held one, so it always counts
                if (tapCount == TRIPLE_TAP - 1) {
                    tapCount++
                } else {
                    // For the first two taps, the same 200 ms hold rule and 500 ms gap rule as in
                    // tapModifier apply.
                    if ((System.currentTimeMillis() - touchDownMs) > gapDelay) {
                        tapCount = 0
                        lastTapTime = 0L
                    }
                    val isWaitingForNextTap =
                        (tapCount > 0 && (System.currentTimeMillis() - lastTapTime) < waitForNextTapDelay)
                    tapCount = if (isWaitingForNextTap) tapCount + 1 else 1
                }
                lastTapTime = System.currentTimeMillis()
                isTapSuccess = false
                // Success needs the third touch held down for 1500 to 6000 ms; releases before the
                // third are always reported as failure.
                if (tapCount == TRIPLE_TAP) {
                    val holdDuration = System.currentTimeMillis() - touchDownMs
                    isTapSuccess = holdRange.first <= holdDuration && holdDuration <= holdRange.last
                }
                coroutineScope.launch {
                    delay(500)
                    if (System.currentTimeMillis() - touchDownMs > 500) {
                        Log.e("Triple Tap and Hold 2 Sec", isTapSuccess.toString())
                        handleRippleResult(isTapSuccess)
                    }
                }
            }
        }
        true
    }
}

/**
 * Holds the result colour for 1.5 s before restoring white, and suspends the calling coroutine for
 * that whole time.
 */
private suspend fun handleRippleResult(success: Boolean) {
    coroutineScope {
        resultRippleColor.value = if (success) Color.Green else Color.Red
        delay(1500)
        resultRippleColor.value = Color.White
    }
}
