/*
 * Packs red, green and blue components into an opaque ARGB int, and unpacks an int back into its
 * three channels through shared shift-and-mask helpers. getIntensities runs each color through
 * rgbToHsv and keeps only the value component, which is the largest channel.
 */
package com.daltanor.common.utils

class ColorUtils {

    fun getColorInt(red: Int, green: Int, blue: Int): Int = getRGB(red, green, blue)

    /**
     * Channels above 127 become negative bytes, e.g. 200 becomes -56.
     */
    fun getColorByteArray(color: Int): ByteArray = byteArrayOf(getRed(color).toByte(), getGreen(color).toByte(), getBlue(color).toByte())

    private fun getRed(color: Int): Int = color shr 16 and 0xff

    private fun getGreen(color: Int): Int = color shr 8 and 0xff

    private fun getBlue(color: Int): Int = color and 0xff

    /**
     * Alpha is forced to 0xff, so the result is always opaque; the components are not masked, so a
     * value above 255 spills into the neighbouring channel.
     */
    private fun getRGB(red: Int, green: Int, blue: Int): Int = (0xff shl 24) or (red shl 16) or (green shl 8) or blue

    fun getColors(colors: List<Int>): List<Int> = colors

    /**
     * For example, 0xFF336699 gives r=0x33, g=0x66 and b=0x99, so the intensity is 153.
     */
    fun getIntensities(colors: ArrayList<Int>): ArrayList<Int> = colors.mapTo(ArrayList()) { color ->
        rgbToHsv(getRed(color), getGreen(color), getBlue(color)).last().toInt()
    }

    private fun rgbToHsv(r: Int, g: Int, b: Int): FloatArray {
        var h: Float
        var s: Float
        var v: Float

        val min: Float
        val max: Float
        val delta: Float

        min = if (r < g) (if (r < b) r else b).toFloat() else (if (g < b) g else b).toFloat()
        max = if (r > g) (if (r > b) r else b).toFloat() else (if (g > b) g else b).toFloat()

        v = max
        delta = max - min

        // Black (max 0) gets saturation 0 instead of dividing by zero.
        s = if (max != 0f) delta / max else 0f

        if (max != 0f) {
            h =
                when {
                    max == r.toFloat() -> {
                        (g - b) / delta
                    }
                    max == g.toFloat() -> {
                        2 + (b - r) / delta
                    }
                    else -> {
                        4 + (r - g) / delta
                    }
                }

            // The sector offsets 0, 2 and 4 become 0, 120 and 240 degrees.
            h *= 60f

            if (h < 0) h = 0f

            if (h < 0f) h += 360f
        } else {
            // -1 marks an undefined hue for black.
            h = -1f
        }
        return floatArrayOf(h, s, v)
    }
}
