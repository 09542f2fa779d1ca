/*
 * Pairs a pair-guide item with a show flag; the default is hidden.
 */
package com.daltanor.audio.ui.product.dashboard.layla

import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideItem

data class LaylaDashboardPairGuideDialogUiItem(
    val item: LaylaPairGuideItem = LaylaPairGuideItem(),
    val show: Boolean = false,
)
