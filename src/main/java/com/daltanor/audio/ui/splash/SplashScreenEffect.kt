package com.daltanor.audio.ui.splash

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView

/**
 * Keeps the splash look once the splash screen is released for the error dialog: the window's
 * system bars take the theme's background colour, as the splash screen drew them.
 */
@Composable
fun SplashScreenEffect() {
    val view = LocalView.current
    val background = MaterialTheme.colorScheme.background.toArgb()
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        window.statusBarColor = background
        window.navigationBarColor = background
    }
}
