package com.daltanor.audio.ui.product.dashboard.components.hero.common.battery

/**
 * Ui state for hero battery component
 *
 * @param battery battery data
 * @param charging flag indicating if it's charging
 * @param supported flag indicating if it's supported
 */
data class HeroBatteryUiState(
    val battery: HeroBatteryUiItem = HeroBatteryUiItem.Unsupported,
    val charging: Boolean = false,
    val supported: Boolean = false
)
