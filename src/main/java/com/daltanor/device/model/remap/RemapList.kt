package com.daltanor.device.model.remap

/**
 * The remap items read from each earbud, and the order in which their gestures are shown.
 */
data class RemapList(
    val leftEarBudRemapItemList: List<RemapItem>,
    val rightEarBudRemapItemList: List<RemapItem>,
    val sortedList: List<RemapTouchEvent>,
)
