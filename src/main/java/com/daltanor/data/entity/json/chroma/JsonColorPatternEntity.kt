/*
 * Defines five fixed color patterns, each pairing an id with ARGB ints that Color.parseColor
 * computes once, at enum class initialization.
 */
package com.daltanor.data.entity.json.chroma

import android.graphics.Color

/**
 * Reused across patterns below; each string is #AARRGGBB, alpha first, as parseColor expects.
 */
private const val COLOR_BLACK = "#FF000000"
private const val COLOR_GREEN = "#FF44D62C"

enum class JsonColorPatternEntity(val id: Int, val colors: IntArray) {
    /**
     * Color counts differ per entry, seven here down to one in PATTERN_5, so code reading colors
     * must not assume a fixed length.
     */
    PATTERN_1(1, intArrayOf(
            Color.parseColor("#FFFF1010"),
            Color.parseColor("#FFFF8000"),
            Color.parseColor("#FFEFFF00"),
            Color.parseColor("#FF00FF00"),
            Color.parseColor("#FF00FFFF"),
            Color.parseColor("#FF1858FF"),
            Color.parseColor("#FFFF18FF"))),
    PATTERN_2(2, intArrayOf(
            Color.parseColor(COLOR_BLACK),
            Color.parseColor("#FFFFD500"),
            Color.parseColor(COLOR_BLACK),
            Color.parseColor(COLOR_GREEN),
            Color.parseColor(COLOR_BLACK))),
    PATTERN_3(3, intArrayOf(
            Color.parseColor(COLOR_BLACK),
            Color.parseColor(COLOR_GREEN),
            Color.parseColor(COLOR_BLACK))),
    PATTERN_4(4, intArrayOf(
            Color.parseColor("#FFFF1010"),
            Color.parseColor("#FFFFE000"))),
    PATTERN_5(5, intArrayOf(
            Color.parseColor("#FF44D62C"))
    );
}
