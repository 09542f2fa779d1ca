/*
 * Holds which pair guide to show and whether its dialog is visible.
 */
package com.daltanor.audio.ui.product.pair

data class PairGuideDialogItem(
    val guideType: PairGuideType = PairGuideType.Unsupported,
    val show: Boolean = false
)
