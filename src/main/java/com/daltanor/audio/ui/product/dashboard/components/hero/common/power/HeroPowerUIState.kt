/*
 * State the hero power control renders, defaulting to unsupported power with no progress.
 */
package com.daltanor.audio.ui.product.dashboard.components.hero.common.power

data class HeroPowerUIState(
    val powerState: HeroPowerState = HeroPowerState.Unsupported,
    val showProgress: Boolean = false,
)
