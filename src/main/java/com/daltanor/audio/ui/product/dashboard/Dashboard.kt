package com.daltanor.audio.ui.product.dashboard

import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.product.dashboard.components.FeatureOption

/**
 * Preview with no content, for checking an empty layout.
 */
@Composable
fun previewEmptyContent() {
}

@Composable
fun previewFeatureMicMute() {
    // Preview of the mic-mute option with -1 passed.
    FeatureOption(DashboardUiAction.FeatureMicMute, -1)
}
