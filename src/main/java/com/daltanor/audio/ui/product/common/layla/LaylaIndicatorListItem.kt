/*
 * Immutable values for one indicator list row; every field has a default, with -1 as the unset
 * image id.
 */
package com.daltanor.audio.ui.product.common.layla

data class LaylaIndicatorListItem(
    val title: String = "",
    val description: String = "",
    val imageResId: Int = -1,
    val imageContentDescription: String = "",
    val isLottie: Boolean = false,
    val hasDivider: Boolean = false,
)
