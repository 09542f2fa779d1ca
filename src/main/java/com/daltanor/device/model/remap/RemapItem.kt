/*
 * Binds a touch event to optional call and common functions.
 */
package com.daltanor.device.model.remap

data class RemapItem(
    val remapTouchEvent: RemapTouchEvent,
    val callFunction: CallFunction?,
    val commonFunction: CommonFunction?
)
