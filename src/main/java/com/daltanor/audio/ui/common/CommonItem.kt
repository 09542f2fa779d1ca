/*
 * Holds one item's display and state values in an immutable data class. Every property has a
 * default, so callers set only the fields they need and derive changed copies with copy().
 */
package com.daltanor.audio.ui.common

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Unset numbers default to -1, unset text to empty strings and unset vectors to null.
 * configurableItems nests further instances of this same type.
 */
data class CommonItem(
    val id: Int = -1,
    val id2: Int = -1,
    val key: String = "",
    val key2: String = "",
    val title: String = "",
    val subTitle: String = "",
    val description: String = "",
    val badgeText: String = "",
    val footNote: String = "",
    val imageUrl: String = "",
    val imageUrl2: String = "",
    val imageUrls: Pair<String, String> = Pair("", ""),
    val imageResId: Int = -1,
    val imageResId2: Int = -1,
    val imageVector: ImageVector? = null,
    val imageVector2: ImageVector? = null,
    val enabled: Boolean = true,
    val selected: Boolean = false,
    val clickable: Boolean = true,
    val hidden: Boolean = false,
    val blocked: Boolean = false,
    val configurable: Boolean = true,
    val configurableItems: List<CommonItem> = listOf(),
    val selectedConfigItemIndex: Int = -1,
    val notes: Pair<String, String> = Pair("", ""),
    val note: String = "",
    val contentDescription: String = "",
)
