/*
 * Groups setting rows into one section keyed by id, with an optional SettingsRowGroupItem.
 */
package com.daltanor.audio.ui.product.setting

data class SettingsItem(
    val id: Int,
    val groupItem: SettingsRowGroupItem? = null,
    val items: List<SettingsListItem>
)
