package com.daltanor.audio.ui.product.remap

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the Remap screen.
 */
object ComposableSingletonsRemap {
    // Empty composable content.
    internal val emptyContent: @Composable () -> Unit = {}
}
