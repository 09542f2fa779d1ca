/*
 * Groups the titled list of guide items for a menu dialog.
 */
package com.daltanor.audio.ui.product.layla.components

data class LaylaPairGuideMenuDialog(
    val title: String = "",
    val description: String = "",
    val menuItems: List<LaylaPairGuideItem> = listOf()
)
