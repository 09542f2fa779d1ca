package com.daltanor.audiocompanion.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * One ring of a touch ripple: a circle filled or outlined (RippleView.Companion.FillStyle) in the
 * ripple colour; its stroke width is animated.
 */
class CircleView(
    context: Context,
    attrs: AttributeSet?,
    color: Int,
    type: Int,
    strokeWidth: Float
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = if (type == RippleView.Companion.FillStyle.FILL.type) Paint.Style.FILL else Paint.Style.STROKE
        this.strokeWidth = strokeWidth
    }

    var strokeWidth: Float
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f
        canvas.drawCircle(width / 2f, height / 2f, radius - paint.strokeWidth / 2f, paint)
    }
}
