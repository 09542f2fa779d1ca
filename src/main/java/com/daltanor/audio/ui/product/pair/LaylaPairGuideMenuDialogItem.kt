/*
 * Wraps a Layla guide menu dialog with a show flag, hidden by default.
 */
package com.daltanor.audio.ui.product.pair

import com.daltanor.audio.ui.product.layla.components.LaylaPairGuideMenuDialog

data class LaylaPairGuideMenuDialogItem(
    val item: LaylaPairGuideMenuDialog = LaylaPairGuideMenuDialog(),
    val show: Boolean = false
)
