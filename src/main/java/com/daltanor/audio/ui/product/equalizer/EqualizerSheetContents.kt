package com.daltanor.audio.ui.product.equalizer

import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.product.equalizer.custom.CustomEqualizerSheet

// Shared composable contents, created once instead of on every recomposition.
internal val emptyEqualizerContent: @Composable () -> Unit = {
}

/**
 * Holds the same content as customEqualizerBottomSheetContent, so either can host the custom
 * sheet.
 */
internal val customEqualizerSheetContent: @Composable () -> Unit = {
    CustomEqualizerSheet()
}

/**
 * Kept separate from customEqualizerSheetContent, so each call site holds its own instance.
 */
internal val customEqualizerBottomSheetContent: @Composable () -> Unit = {
    CustomEqualizerSheet()
}
