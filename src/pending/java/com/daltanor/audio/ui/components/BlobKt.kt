package com.daltanor.audio.ui.components

import android.graphics.PointF
import androidx.compose.runtime.Composable
import unnamed.DrawArea
import unnamed.DrawCanvas
import unnamed.LinearGradientBrush
import unnamed.PackedPoint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import unnamed.createPath
import unnamed.withHeight
import unnamed.withWidth

/**
 * Draws a filled shape whose top edge follows the given amplitudes, shaded with a vertical gradient.
 * Each amplitude is measured in steps of height / (levels + 2).
 */
@Composable
fun Blob(modifier: Modifier, width: Float, height: Float, amps: List<Float>, levels: Int) {
    val asWidget = modifier.withWidth(width).withHeight(height)
    DrawCanvas(asWidget) { drawBlob(levels, amps, this) }
}

/**
 * Number of equal slices the blob's width is split into.
 */
private const val AMOUNT_OF_BULGES = 11f

private fun drawBlob(levels: Int, amps: List<Float>, scope: DrawArea) {
    // The packed size holds the width in its high 32 bits and the height in its low 32 bits.
    val widthInFinest = Float.fromBits((scope.packedSize() shr 32).toInt())

    // horizontal distance between neighbouring amplitude points
    val width: Float = widthInFinest / AMOUNT_OF_BULGES

    val heightInFinest = Float.fromBits((scope.packedSize() and 0xffffffffL).toInt())

    // vertical size of one amplitude step
    val height: Float = heightInFinest / (levels + 2)

    // Starts at the bottom left corner, so the list holds amps.size + 2 points and the curve loop
    // below runs amps.size times.
    val topBlob = mutableListOf(
        PackedPoint((0f.toRawBits().toLong() shl 32) or (heightInFinest.toRawBits().toLong() and 0xffffffffL)),
    )

    amps.forEachIndexed { index, amplitude ->
        val x = (index + 1) * width
        // Half a step above the level keeps the point clear of the edges; with height 130 and
        // levels 11, one step is 10, so amplitude 3 gives y = 130 - 30 - 5 = 95.
        val y = heightInFinest - amplitude * height - height / 2
        topBlob.add(
            PackedPoint((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
        )
    }

    topBlob.add(
        PackedPoint((widthInFinest.toRawBits().toLong() shl 32) or (heightInFinest.toRawBits().toLong() and 0xffffffffL))
    )

    val topVector = mutableListOf<PointF>()
    val bottomVector = mutableListOf<PointF>()

    // control points halfway between neighbouring points: one at the previous point's height, one at the current point's
    for (index in 1 until topBlob.size) {
        topVector.add(
            PointF(
                (Float.fromBits((topBlob[index - 1].packed shr 32).toInt()) +
                        Float.fromBits((topBlob[index].packed shr 32).toInt())) / 2,
                Float.fromBits((topBlob[index - 1].packed and 0xffffffffL).toInt())
            )
        )

        bottomVector.add(
            PointF(
                (Float.fromBits((topBlob[index - 1].packed shr 32).toInt()) +
                        Float.fromBits((topBlob[index].packed shr 32).toInt())) / 2,
                Float.fromBits((topBlob[index].packed and 0xffffffffL).toInt())
            )
        )
    }
    val path = createPath()
    path.reset()
    // start at the bottom left corner
    path.moveTo(0f, heightInFinest)
    // Index 1 exists only when amps has at least one entry; an empty list throws here.
    path.lineTo(0f, Float.fromBits((topBlob[1].packed and 0xffffffffL).toInt()))
    path.lineTo(
        Float.fromBits((topBlob[1].packed shr 32).toInt()),
        Float.fromBits((topBlob[1].packed and 0xffffffffL).toInt())
    )

    // curve through the amplitude points
    (0 until topBlob.size - 2).forEach { index ->
        path.cubicTo(
            topVector[index].x,
            topVector[index].y,
            bottomVector[index].x,
            bottomVector[index].y,
            Float.fromBits((topBlob[index + 1].packed shr 32).toInt()),
            Float.fromBits((topBlob[index + 1].packed and 0xffffffffL).toInt())
        )
    }

    // topBlob.size - 2 is the last amplitude point, so the right side stays level with it before
    // dropping to the bottom.
    path.lineTo(widthInFinest, Float.fromBits((topBlob[topBlob.size - 2].packed and 0xffffffffL).toInt()))

    // back to the bottom right corner
    path.lineTo(widthInFinest, heightInFinest)
    path.close()

    val highlight = Color.Highlight
    // The gradient runs straight down from the top to an unbounded end, fading from full highlight
    // to 70% alpha.
    scope.fillPath(
        path,
        LinearGradientBrush(
            listOf(highlight, highlight.withAlpha(0.7f)),
            null,
            PackedPoint((0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)),
            PackedPoint((0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL))
        )
    )
}
