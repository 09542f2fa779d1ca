/*
 * Pairs a RemapTouchItem list with an isDefault flag, which default to an empty list and false.
 */
package com.daltanor.device.state

import com.daltanor.device.model.remap.RemapTouchItem

data class RemapState(
    val remapGestureList: List<RemapTouchItem> = emptyList(),
    val isDefault: Boolean = false,
)
