/*
 * Read-only wrapper for a QuickSettingItem list, which is empty unless a list is passed.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.QuickSettingItem

data class QuickSettingState(
    val values: List<QuickSettingItem> = emptyList()
)
