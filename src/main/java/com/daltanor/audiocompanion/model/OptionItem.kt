/*
 * Carries one option row: a feature id, image resources, texts, a button tint, and flags for
 * switches, THX, enablement, blocking and separators.
 */
package com.daltanor.audiocompanion.model

import android.graphics.Color
import com.daltanor.audiocompanion.R

/**
 * The var fields, such as the checked states and the description, can change in place, and
 * data-class equality still compares them.
 */
data class OptionItem(
    val id: Features, val optionImage: Int,
    val optionTitle: String,
    var optionDescription: String,
    val optionNavImage: Int = R.drawable.ic_chevron_right,
    var isSwitchChecked: Boolean = false,
    val isSwitchEnabled: Boolean = false,
    val isChromaDownLoad: Boolean = false,
    val isThx: Boolean = false,
    var isThxSwitchChecked: Boolean = false,
    var isOptionEnabled: Boolean = true,
    var isOptionTappable: Boolean = true,
    var buttonText: String = "",
    val buttonTint: Int = Color.WHITE,
    var isBlocked: Boolean = false,
    var isSeparator: Boolean = false
)
