/*
 * Holds display strings for a gesture and its remapped counterpart, plus the remapped event's
 * ordinal.
 */
package com.daltanor.audio.ui.product.tutorial

data class TutorialGestureRemapItem(
    val gestureName:String,
    val remappedName: String,
    val remappedOrdinal: Int
)
