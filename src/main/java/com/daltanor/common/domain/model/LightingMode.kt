/*
 * Immutable lighting mode option: ID, title, and selected and enabled flags, all with defaults.
 */
package com.daltanor.common.domain.model

data class LightingMode(
        val id: Int = -1,
        val titleText: String = "",
        val selected: Boolean = false,
        val enabled: Boolean = true
)
