/*
 * Holds one selectable quick-setting entry; id defaults to -1 when unset.
 */
package com.daltanor.common.domain.model

data class QuickSettingItem(
    val id: Int = -1,
    val title: String = "",
    val selected: Boolean = false
)
