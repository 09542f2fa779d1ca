/*
 * Pairs a Layla guide item with a show flag, hidden by default.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideItem

data class LaylaPairGuideDialogItem(
    val item: LaylaPairGuideItem = LaylaPairGuideItem(),
    val show: Boolean = false
)
