/*
 * Immutable display data for one selectable row, holding an id, a drawable icon, a title, a
 * selection flag and a divider flag.
 */
package com.daltanor.common.domain.model

import androidx.annotation.DrawableRes

data class VoicePromptLanguageModel(
    val id: Int = -1,
    @DrawableRes val iconResId: Int = -1,
    val titleText: String = "",
    val selected: Boolean = false,
    val hasBottomDivider: Boolean = false,
)
