/*
 * Holds one sheet row's title, selection, icon and model, and whether the row and its slider are
 * enabled.
 */
package com.daltanor.audiocompanion.ui.ui.bottomSheetList

data class BottomSheetListItem (
    val title: String,
    var isSelected: Boolean = false,
    var resourceIcon:Int = 0,
    val model: Any? = null,
    var enableSlider: Boolean = true,
    var enabled: Boolean = true)
