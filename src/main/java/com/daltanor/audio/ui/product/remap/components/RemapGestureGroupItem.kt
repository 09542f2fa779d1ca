/*
 * Holds a gesture group's display title, defaulting to an empty string.
 */
package com.daltanor.audio.ui.product.remap.components

data class RemapGestureGroupItem(
    val title : String = ""
)
