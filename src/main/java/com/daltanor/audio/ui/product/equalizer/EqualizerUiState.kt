/*
 * Holds the equalizer screen state as an immutable snapshot: item groups, tabs, the active tab
 * index (0 by default) and display flags.
 */
package com.daltanor.audio.ui.product.equalizer

import com.daltanor.audio.ui.components.TabItem

data class EqualizerUiState(
    val items: List<EqualizerGroupItem> = emptyList(),
    val tabItems: List<TabItem> = emptyList(),
    val hasGroup: Boolean = false,
    val activeTab: Int = 0,
    val showCustomEq: Boolean = false,
    val selectedHasDefaultPresets: Boolean = false,
    val selectedHasPresets: Boolean = false,
)
