package com.daltanor.audio.ui.product.micequalizer.v2

import androidx.compose.runtime.Composable

/**
 * Holds a shared composable that draws nothing, for use where a top-bar actions slot must be
 * filled.
 */
object ComposableSingletonsV2MicEqScreenKt {
    /** Composable slot content that renders nothing. */
    @Composable
    fun LambdaMicEqSettingTopBarActions() {
        // Intentionally empty.
    }
}
