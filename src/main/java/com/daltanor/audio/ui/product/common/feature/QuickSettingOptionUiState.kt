/*
 * Holds the option rows to show, with none by default.
 */
package com.daltanor.audio.ui.product.common.feature

data class QuickSettingOptionUiState(
    val items: List<QuickSettingOptionItem> = emptyList()
)
