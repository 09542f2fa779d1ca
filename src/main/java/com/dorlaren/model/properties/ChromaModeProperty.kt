/*
 * Holds one chroma mode's id, name, value with a default maximum of 255, and optional colors and
 * customizations.
 */
package com.dorlaren.model.properties

import java.io.Serializable
import java.util.ArrayList

@kotlinx.serialization.Serializable
data class ChromaModeProperty(
    val id: ChromaProperty,
    var modeName: String,
    var value: Int = 0,
    var maxValue: Int = 255,
    var colors: ArrayList<Int>? = null,
    var tempCustomization: ArrayList<ChromaPropertyCustomization>? = null,
) : Serializable
