/*
 * Groups rows under a title; only items has no default.
 */
package com.daltanor.audio.ui.product.common.layla

data class LaylaIndicatorListItemGroup(
    val title: String = "",
    val description: String = "",
    val items: List<LaylaIndicatorListItem>,
)
