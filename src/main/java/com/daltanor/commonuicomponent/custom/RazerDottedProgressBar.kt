/*
 * Draws a ring of equally spaced filled dots around the view's centre and spins the whole view
 * with an endless rotation animation. Dot count, colour, dot radius and ring radius are read once
 * from XML attributes, with defaults when absent, and the attribute array is then recycled. The
 * animation starts on attach if the view is visible, and setVisibility starts or clears it. The
 * view's measured size is fixed from the two radii.
 */
package com.daltanor.commonuicomponent.custom

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.daltanor.commonuicomponents.R
import kotlin.math.cos
import kotlin.math.sin

class RazerDottedProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val progressPaint = Paint()
    /**
     * This is null when attrs is null, so every attribute below falls back to its default; the
     * property initializers below run before init, so they read the array before it is recycled.
     */
    private val typedArray = attrs?.let { context.obtainStyledAttributes(it, R.styleable.RazerDottedProgressBar) }
    private val rotate =
        RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            .apply {
                // One full turn takes 1800 ms, and the linear interpolator keeps the spin speed
                // constant with no easing at each repeat.
                duration = 1800
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            }

    private var dotCount: Int = typedArray.useOrDefault(7) { getInt(R.styleable.RazerDottedProgressBar_dot_count, it) }
    private var dotColor = typedArray.useOrDefault(Color.GREEN) { getInt(R.styleable.RazerDottedProgressBar_dot_color, it) }
    private var dotRadius = typedArray.useOrDefault(10) { getDimensionPixelSize(R.styleable.RazerDottedProgressBar_dot_radius, it) }
    private var radius = typedArray.useOrDefault(50) { getDimensionPixelSize(R.styleable.RazerDottedProgressBar_dot_progress_radius, it) }

    init {
        typedArray?.recycle()
        progressPaint.isAntiAlias = true
    }

    private fun createDotInCircle(canvas: Canvas?, paint: Paint) {
        // This uses integer division: with the default 7 dots, degree is 51, so the dots sit at 0,
        // 51, …, 306 degrees; a dotCount of 0 throws ArithmeticException here.
        val degree = 360 / dotCount
        for (index in 0 until dotCount) {
            // Positions are relative to the origin, which onDraw has already moved to the view's
            // centre.
            val x = radius * cos((degree * index) * Math.PI / 180)
            val y = radius * sin((degree * index) * Math.PI / 180)
            canvas?.drawCircle(x.toFloat(), y.toFloat(), dotRadius.toFloat(), paint)
        }
    }

    /**
     * This runs p on the receiver with def as its fallback, and returns def when the receiver is
     * null or p yields null.
     */
    private fun <T, R> T?.useOrDefault(def: R, p: T.(R) -> R): R {
        return this?.p(def) ?: def
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) {
            startAnimation(rotate)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The origin moves to the centre so the dot ring is centred in the view.
        canvas.translate((width / 2).toFloat(), (height / 2).toFloat())
        progressPaint.color = dotColor
        createDotInCircle(canvas, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs are overridden; by default the side is 2 × (50 + 10) = 120 px, which
        // is just enough to hold the outer edges of the dots.
        setMeasuredDimension(2 * (radius + dotRadius), 2 * (radius + dotRadius))
    }

    fun setDotColor(color: Int) {
        dotColor = color
        invalidate()
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            startAnimation(rotate)
        } else {
            clearAnimation()
        }

        super.setVisibility(visibility)
    }
}
