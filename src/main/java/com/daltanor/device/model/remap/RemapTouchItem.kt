/*
 * Groups one category with its touch rows, which default to empty.
 */
package com.daltanor.device.model.remap

data class RemapTouchItem(
    val category: RemapTouchCategoryItem,
    val items: List<RemapTouchContentItem> = emptyList()
)
