/*
 * Holds the tutorial's feature list and its shared hero animation resource.
 */
package com.daltanor.audio.ui.product.tutorial.v2

data class V2TutorialUiState(
    val features: List<V2TutorialFeatureItem> = emptyList(),
    val heroResId: Int = -1,
)
