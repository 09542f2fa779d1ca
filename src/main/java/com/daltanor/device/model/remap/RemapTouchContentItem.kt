/*
 * Pairs one touch event with its left and right remap functions.
 */
package com.daltanor.device.model.remap

data class RemapTouchContentItem(
    val remapTouchEvent: RemapTouchEvent,
    val leftFunction: RemapFunction,
    val rightFunction: RemapFunction
)
