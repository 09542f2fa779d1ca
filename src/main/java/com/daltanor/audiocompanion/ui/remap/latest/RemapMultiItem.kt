/*
 * Holds the data for one remap row: its label, its icon resource ids, whether it is a title, and
 * its divider and enabled flags.
 */
package com.daltanor.audiocompanion.ui.remap.latest

import com.daltanor.audiocompanion.model.RemapDialogType
import com.daltanor.audiocompanion.model.TapEvent

/**
 * Non-title rows need a tapEvent, because the adapter's click handler unwraps it.
 */
data class RemapMultiItem constructor(
    var tapEvent: TapEvent? = null,
    val leftImageId: Int = 0,
    val rightImageId: Int = 0,
    val actionName: String,
    val isTitle: Boolean = false,
    var type: RemapDialogType = RemapDialogType.TYPE_COMMON,
    val showDivider: Boolean = true,
    var enabled: Boolean = true,
)
