/*
 * Immutable mode entry with display text, icon, selection and enablement notes, and optional level
 * settings.
 */
package com.daltanor.common.domain.model

/**
 * Defaults: id and iconResId are -1, levelMin 1, levelMax 10, levelSteps 0.
 */
data class ANCMode(
    val id: Int = -1,
    val title: String = "",
    val description: String = "",
    val iconResId: Int = -1,
    val selected: Boolean = false,
    val selectedNote: String = "",
    val enabled: Boolean = true,
    val enabledNote: String = "",
    val disabledNote: String = "",
    val hasLevel: Boolean = false,
    val levelHidden: Boolean = false,
    val level: Float = 0f,
    val levelMin: Float = 1f,
    val levelMax: Float = 10f,
    val levelSteps: Int = 0,
    val analyticsName: String = ""
)
