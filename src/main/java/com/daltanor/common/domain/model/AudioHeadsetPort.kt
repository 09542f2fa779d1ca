/*
 * Immutable port entry with separate icon resources for normal and selected states.
 */
package com.daltanor.common.domain.model

data class AudioHeadsetPort(
    val id: Int = -1,
    val iconResId: Int = -1,
    val titleText: String = "",
    val selected: Boolean = false,
    val selectedIconResId: Int = -1
)
