package com.daltanor.audio.ui.components.list

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Spacing steps and the default widget size shared by list rows and their widgets. */
object ItemDefaults {
    val spacerNone = 0.dp
    val spacerXXXSmall = 2.dp
    val spacerXXSmall = 4.dp
    val spacerXSmall = 8.dp
    val spacerSmall = 12.dp
    val spacerMedium = 16.dp
    val spacerLarge = 24.dp

    /** The 48 dp touch target of a row widget. */
    val widgetDefaultDpSize = DpSize(48.dp, 48.dp)
}
