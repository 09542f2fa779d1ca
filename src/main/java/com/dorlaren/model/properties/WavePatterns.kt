/*
 * Pairs the currently selected color pattern with the list of patterns to choose from.
 */
package com.dorlaren.model.properties

import java.io.Serializable
import java.util.ArrayList

@kotlinx.serialization.Serializable
data class WavePatterns(
    var selectedPattern: ColorPattern,
    val patternList: ArrayList<ColorPattern>,
) : Serializable
