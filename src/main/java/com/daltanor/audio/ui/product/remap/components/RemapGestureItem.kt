/*
 * Pairs an optional gesture group with its list of gesture items.
 */
package com.daltanor.audio.ui.product.remap.components

data class RemapGestureItem(
    val group : RemapGestureGroupItem? = null,
    val items : List<RemapGestureListItem> = emptyList()
)
