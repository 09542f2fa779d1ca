/*
 * Pairs a remap category with the resource ID of its title.
 */
package com.daltanor.device.model.remap

data class RemapTouchCategoryItem(
    val category: RemapCategory,
    val titleResource: Int
)
