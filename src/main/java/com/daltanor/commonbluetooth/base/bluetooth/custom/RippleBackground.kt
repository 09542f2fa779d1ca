package com.daltanor.commonbluetooth.base.bluetooth.custom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

/**
 * A container that sends rings out from its centre while its ripple animation runs, such as
 * behind the pairing button while a headset is searched for.
 */
class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val rippleCount = 4
    private val rippleDuration = 3000L
    private val rippleScale = 6f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#4444D62C")
    }
    private val rings = ArrayList<View>()
    private var animatorSet: AnimatorSet? = null

    var isRippleAnimationRunning: Boolean = false
        private set

    private inner class Ring(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            val radius = minOf(width, height) / 2f
            canvas.drawCircle(radius, radius, radius, paint)
        }
    }

    private fun ensureRings() {
        if (rings.isNotEmpty()) return
        val size = (resources.displayMetrics.density * 64).toInt()
        val animators = ArrayList<Animator>()
        for (i in 0 until rippleCount) {
            val ring = Ring(context)
            ring.visibility = View.INVISIBLE
            addView(ring, 0, LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT, TRUE) })
            rings.add(ring)
            val delay = i * rippleDuration / rippleCount
            for (property in arrayOf(View.SCALE_X, View.SCALE_Y)) {
                animators.add(ObjectAnimator.ofFloat(ring, property, 1f, rippleScale).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    startDelay = delay
                    duration = rippleDuration
                })
            }
            animators.add(ObjectAnimator.ofFloat(ring, View.ALPHA, 1f, 0f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = delay
                duration = rippleDuration
            })
        }
        animatorSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(animators)
        }
    }

    fun startRippleAnimation() {
        if (isRippleAnimationRunning) return
        ensureRings()
        rings.forEach { it.visibility = View.VISIBLE }
        animatorSet?.start()
        isRippleAnimationRunning = true
    }

    /** The rings' colour (the fit test shows each earbud's seal with it); the rings take no touches. */
    fun setGlowColor(color: Int, isTouchable: Boolean = false) {
        paint.color = color
        rings.forEach { it.invalidate() }
    }

    fun stopRippleAnimation() {
        if (!isRippleAnimationRunning) return
        animatorSet?.end()
        rings.forEach { it.visibility = View.INVISIBLE }
        isRippleAnimationRunning = false
    }
}
