/*
 * Holds a hue, saturation and value triple in a float array laid out the way Android's Color HSV
 * conversions expect. Every setter and the set method pass input through the ensure range helpers.
 * The rgb methods convert through that same array in place.
 */
package com.dorlaren.view.hue

import android.graphics.Color

class HsvColor(hue: Float = 0f, saturation: Float = 0f, value: Float = 0f) {

    /**
     * The index order is hue, saturation, value. It is exposed as a field so the array itself can
     * be handed to Color calls.
     */
    @JvmField
    val hsv = floatArrayOf(
        ensureHueWithinRange(hue),
        ensureSaturationWithinRange(saturation),
        ensureValueWithinRange(value)
    )

    var hue: Float
        get() = hsv[0]
        set(value) {
            hsv[0] = ensureHueWithinRange(value)
        }

    var saturation: Float
        get() = hsv[1]
        set(value) {
            hsv[1] = ensureSaturationWithinRange(value)
        }

    var value: Float
        get() = hsv[2]
        set(value) {
            hsv[2] = ensureValueWithinRange(value)
        }

    /**
     * Each omitted argument defaults to the current component, so set(value = 1f) changes only the
     * value.
     */
    @JvmOverloads
    fun set(hue: Float = this.hue, saturation: Float = this.saturation, value: Float = this.value) {
        this.hsv[0] = ensureHueWithinRange(hue)
        this.hsv[1] = ensureSaturationWithinRange(saturation)
        this.hsv[2] = ensureValueWithinRange(value)
    }



    fun setRgb(rgb: Int) {
        // Writes straight into hsv and does not go through the range helpers.
        Color.colorToHSV(rgb, hsv)
    }
    fun getRgb(): Int {
       return Color.HSVToColor(hsv)
    }
}
