package com.daltanor.audio.ui.theme

import androidx.compose.ui.graphics.Color

// The app draws on a dark surface (MainActivity sets dark system bars); the accent is the brand green.
val md_theme_dark_primary = Color(0xFF44D62C)
val md_theme_dark_onPrimary = Color(0xFF000000)
val md_theme_dark_secondary = Color(0xFF9E9E9E)
val md_theme_dark_onSecondary = Color(0xFF000000)
val md_theme_dark_error = Color(0xFFFF5449)
val md_theme_dark_onError = Color(0xFFFFB4AB)
val md_theme_dark_background = Color(0xFF111111)
val md_theme_dark_surface = Color(0xFF111111)
val md_theme_dark_onSurface = Color(0xFFFFFFFF)

// Fixed colours that do not follow the scheme: a warning amber and the system-link blue.
val md_theme_fixedColorWarningBase = Color(0xFFFFB300)
val md_theme_fixedColorFF007AFF = Color(0xFF007AFF)
val md_theme_fixedColorNeutralBase = Color(0xFF9E9E9E)
val md_theme_fixedColorErrorBase = Color(0xFFE53935)
val md_theme_fixedColorSuccessBase = Color(0xFF44D62C)
