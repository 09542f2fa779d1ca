/*
 * Holds one immutable snapshot of the remap screen's display values, where every field has an
 * empty or false default.
 */
package com.daltanor.audio.ui.product.remap

import com.daltanor.audio.ui.product.remap.components.RemapGestureItem

/**
 * Because this is a data class, any change is made by creating a new instance, for example with
 * copy().
 */
data class RemapUIState(
    val heroImageMotionScene: String = "",
    val productImage: RemapProductImageUiItem = RemapProductImageUiItem(),
    val gesturesList: List<RemapGestureItem> = emptyList(),
    val selectedActionTab: Int = 0,
    val isDefault: Boolean = true,
    val isUIBlocked: Boolean = false,

    // Left and right titles
    val remapLeftRightTitle: Pair<String, String> = Pair("", "")
)
