/*
 * Pairs a pair-guide menu dialog value with a show flag that defaults to false.
 */
package com.daltanor.audio.ui.product.dashboard.layla

import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideMenuDialog

data class LaylaDashboardPairGuideMenuDialogUiItem(
    val item: LaylaPairGuideMenuDialog = LaylaPairGuideMenuDialog(),
    val show: Boolean = false,
)
