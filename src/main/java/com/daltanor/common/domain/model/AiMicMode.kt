/*
 * Immutable mic mode entry; id and iconResId default to -1.
 */
package com.daltanor.common.domain.model

data class AiMicMode(
    val id: Int = -1,
    val titleText: String = "",
    val iconResId: Int = -1,
    val selected: Boolean = false,
    val enabled: Boolean = true,
)
