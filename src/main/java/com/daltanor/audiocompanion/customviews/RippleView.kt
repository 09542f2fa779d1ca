package com.daltanor.audiocompanion.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A ring drawn where the tutorial shows a tap.
 */
class RippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        enum class FillStyle(val type: Int) {
            FILL(0),
            STROKE(1)
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4f * resources.displayMetrics.density
    }

    /** One pulse of the ring: it grows from half size and fades out. */
    fun newRipple(id: Int) {
        scaleX = 0.5f
        scaleY = 0.5f
        alpha = 1f
        animate().scaleX(1.4f).scaleY(1.4f).alpha(0f).setDuration(800L).start()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f - paint.strokeWidth
        if (radius > 0) canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }
}
