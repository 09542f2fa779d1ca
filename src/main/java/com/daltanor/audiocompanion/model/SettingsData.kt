package com.daltanor.audiocompanion.model

import android.text.SpannableString
import com.daltanor.audiocompanion.R

// Data class to hold setting item information
data class SettingsData(
    val id: Int,
    val settingsTitle: String,
    val settingsDescription: SpannableString? = null,
    val settingsSubTitle: SpannableString? = null,
    val settingsNavImage: Int = R.drawable.ic_chevron_right,
    var isSwitchChecked: Boolean = false,
    val isSwitchEnabled: Boolean = false,
    val showButton: Boolean = false,
    val buttonText: String = "",
    val buttonTint: Int = -1,
    var isDisabled: Boolean = false
)
