/*
 * Holds the hero camera card data, with item null until a camera reading arrives.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.camera

data class HeroCameraUiState(
    val item: HeroCameraItem? = null
)
