/*
 * Renders a hue wheel once into a square bitmap whose side is the given diameter. The constructor
 * builds a sweep gradient of hues and a radial gradient, then paints three stacked circles with
 * them, rotated a quarter turn. image holds the finished bitmap, and center is the wheel's middle
 * in bitmap pixels.
 */
package com.daltanor.audio.ui.components.chroma

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.SweepGradientShader
import androidx.compose.ui.graphics.rotate

internal class ColorWheel(diameter: Int) {
    /**
     * An odd diameter such as 101 gives 50.5, which puts the center between pixels.
     */
    private val radius = diameter / 2F

    val center = Offset(radius, radius)

    /**
     * Declared before image because property initializers run top to bottom. Moved below image,
     * these shaders would not yet be set when its block runs.
     */
    private val sweepGradient = SweepGradientShader(
        center, computeHueColors(), computeStops()
    )

    private val radialGradient = RadialGradientShader(
        center, radius, calculateSaturatedColors(radius)
    )

    val image: ImageBitmap = ImageBitmap(diameter, diameter).also { bitmap ->
        Canvas(bitmap).apply {
            // Every layer below is drawn a quarter turn around the center.
            rotate(90f, center.x, center.y)

            val huePaint = Paint().apply {
                shader = sweepGradient
                asFrameworkPaint().isAntiAlias = true
                shader = sweepGradient
            }
            // Draws the same hue sweep again over the first circle with soft-light blending.
            val blendedHuePaint = Paint().apply {
                asFrameworkPaint().isAntiAlias = true
                blendMode = BlendMode.Softlight
                shader = sweepGradient
            }
            val saturationPaint = Paint().apply {
                shader = radialGradient
            }

            drawCircle(center, radius, huePaint)
            drawCircle(center, radius, blendedHuePaint)
            drawCircle(center, radius, saturationPaint)
        }
    }

    fun computeHueColors(): List<Color> {
        val hueColors = mutableListOf<Color>()
        // Makes 46 colors, with hue running from 0 to 360 in steps of 8. The last, at 360, is the
        // same red as the first, which closes the sweep without a seam.
        repeat(46) {
            val degrees = 8f * it  // 360 / 45
            hueColors.add(Color.hsv(degrees, 1.0f, 1.0f))
        }
        return hueColors
    }

    /**
     * Gives 46 evenly spaced positions from 0 to 1, one per hue color, so color k sits at k/45 of
     * the turn. The two lists must keep the same length.
     */
    fun computeStops(): List<Float> = (0..45).map { it / 45F }
}
