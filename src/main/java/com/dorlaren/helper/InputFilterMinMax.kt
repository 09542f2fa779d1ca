package com.dorlaren.helper

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the resulting text is a number within [min, max], such as 0..255 for
 * an RGB channel.
 */
class InputFilterMinMax(private val min: Float, private val max: Float) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val value = result.toFloatOrNull() ?: return if (result.isEmpty()) null else ""
        return if (value in min..max) null else ""
    }
}
