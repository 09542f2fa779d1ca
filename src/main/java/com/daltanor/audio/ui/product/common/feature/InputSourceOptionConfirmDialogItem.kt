/*
 * Holds the feature id and texts for a confirm dialog; defaults are -1 and empty strings.
 */
package com.daltanor.audio.ui.product.common.feature

data class InputSourceOptionConfirmDialogItem(
    val fid: Int = -1,
    val title: String = "",
    val message: String = "",
    val confirmButtonText: String = "",
    val dismissButtonText: String = ""
)
