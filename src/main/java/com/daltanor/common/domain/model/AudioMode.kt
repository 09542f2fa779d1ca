/*
 * Describes one selectable audio mode; only analyticsName has no default and must be passed.
 */
package com.daltanor.common.domain.model

data class AudioMode(
    val id: Int = -1,
    val iconResId: Int = -1,
    val titleText: String = "",
    val titleResId: Int = -1,
    val selected: Boolean = false,
    val selectedIconResId: Int = -1,
    val analyticsName: String
)
